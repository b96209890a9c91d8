package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds an item's content together with its index, key and extra context.
 */
public final class ItemHolder<T> {
	
	public final Flow<T>  content;
	public final int   index;
	public final ItemKey        key;
	public final CoroutineContextElement extra;
	
	/**
	 * Arguments come as index, key, extra and then content, which differs from the field order.
	 */
	public ItemHolder(int index, ItemKey key, CoroutineContextElement extra, Flow<T> content) {
		this.content = content;
		this.index = index;
		this.key = key;
		this.extra = extra;
	}
}
