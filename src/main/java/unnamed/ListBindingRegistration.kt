package unnamed

import androidx.viewbinding.ViewBinding

/** Shows items of type I with the binding B, which [binder] fills from the item, its holder and the payloads. */
@Suppress("UNCHECKED_CAST")
inline fun <reified I : Any, reified B : ViewBinding> BindingRecyclerAdapter<in I>.registerBinding(
    noinline binder: (B, I, BindingViewHolder, List<Any?>) -> Unit
) {
    (this as BindingRecyclerAdapter<Any>).registerBinding(I::class.java, B::class.java) { binding: ViewBinding, item: Any?, holder: BindingViewHolder, payloads: List<Any?> ->
        binder(binding as B, item as I, holder, payloads)
    }
}
