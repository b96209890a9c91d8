package unnamed

/**
 * Tells [BindingRecyclerAdapter] whether two items of one type show the same content.
 */
class ItemComparator(@JvmField val comparator: Function2<*, *, *>) {
    @Suppress("UNCHECKED_CAST")
    fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean =
        (comparator as (Any?, Any?) -> Any?)(oldItem, newItem) == true
}
