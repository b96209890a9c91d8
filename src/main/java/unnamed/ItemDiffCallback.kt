package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * The diff of two item lists of [BindingRecyclerAdapter]: items are the same when their ids are;
 * their contents are the same by the comparator registered for their type, else by equals.
 */
class ItemDiffCallback<I>(
    private val oldItems: List<I>,
    private val newItems: List<I>,
    private val idProvider: (I) -> Long,
    private val comparators: Map<*, *>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        idProvider(oldItems[oldItemPosition]) == idProvider(newItems[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if (oldItem == null || newItem == null || oldItem!!::class != newItem!!::class) return oldItem == newItem
        val comparator = comparators[oldItem!!::class.java] as ItemComparator?
        return comparator?.areContentsTheSame(oldItem, newItem) ?: (oldItem == newItem)
    }
}
