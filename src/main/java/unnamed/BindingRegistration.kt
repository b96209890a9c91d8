package unnamed

import androidx.viewbinding.ViewBinding

/**
 * Shows items of type I with the binding B: for each bind, [binder] makes the item's binder from
 * the holder's item id and the item, and that binder fills the binding.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified I : Any, reified B : ViewBinding> BindingRecyclerAdapter<in I>.registerBinding(
    noinline binder: (Long, I) -> (B) -> Unit,
) {
    (this as BindingRecyclerAdapter<Any>).registerBinding(I::class.java, B::class.java) { binding: ViewBinding, item: Any?, holder: BindingViewHolder, _: List<Any?> ->
        holder.bindId++
        binder(holder.itemId, item as I)(binding as B)
    }
}

/** Items of type I show the same content when [comparator] says so. */
@Suppress("UNCHECKED_CAST")
inline fun <reified I : Any> BindingRecyclerAdapter<in I>.registerItemComparator(noinline comparator: (I, I) -> Boolean) {
    (this as BindingRecyclerAdapter<Any>).registerItemComparator(I::class.java as Class<Any>) { a, b -> comparator(a as I, b as I) }
}

/** Shows [items] in place of the current ones, animating the differences. */
fun <I> BindingRecyclerAdapter<I>.replaceAll(items: List<I>) = BindingRecyclerAdapter.setItems(this, items, 0)

/** Shows no items. */
@android.annotation.SuppressLint("NotifyDataSetChanged")
fun <I> BindingRecyclerAdapter<I>.clearItems() {
    items.clear()
    notifyDataSetChanged()
}
