/*
 * Adapts an untyped four-argument bind callback to AlertBinder by casting each argument to the
 * type that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.AlertBinder
import unnamed.AlertItem
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.FrameTextBinding

/**
 * Forwards a delegate bind call to [AlertBinder].
 */
class HomeAlertInvoker(
    val alertBinder: AlertBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Runs with the item still untyped, so an item that is not an AlertItem, or a binding that
        // is not a FrameTextBinding, throws ClassCastException only after this call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as AlertItem
        alertBinder.invoke(binding as FrameTextBinding, item, holder, payloads)
    }
}
