/*
 * Adapts an untyped four-argument bind callback to StateBinder by casting each argument to the
 * type that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.ImageTitleBinding
import unnamed.StateBinder
import unnamed.StateItem

/**
 * Forwards a delegate bind call to [StateBinder].
 */
class HomeStateInvoker(
    val stateBinder: StateBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Runs with the item still untyped, so an item that is not a StateItem, or a binding that
        // is not an ImageTitleBinding, throws ClassCastException only after this call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as StateItem
        stateBinder.invoke(binding as ImageTitleBinding, item, holder, payloads)
    }
}
