/*
 * Adapts CollectionLikeConverter to java.util.Collection values. The iterator and size come from
 * the collection itself, and the element converter is passed up to the base class unchanged.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class IterableConverter<E, C extends Collection<? extends E>, B> extends CollectionLikeConverter {
	@Override
	public final Iterator iteratorOf(Object value) {
		// The value is cast without a check, so anything that is not a Collection fails here with
		// ClassCastException.
		Collection collection = (Collection) value;
		return collection.iterator();
	}

	@Override
	public final int sizeOf(Object value) {
		Collection collection = (Collection) value;
		return collection.size();
	}

	public IterableConverter(ElementConverter elementConverter) {
		super(elementConverter);
	}
}
