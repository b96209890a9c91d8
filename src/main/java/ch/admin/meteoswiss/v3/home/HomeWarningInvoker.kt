/*
 * Adapts an untyped four-argument bind callback to WarningBinder by casting each argument to the
 * type that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.WarningBinder
import unnamed.WarningBinding
import unnamed.WarningItem

/**
 * Forwards a delegate bind call to [WarningBinder].
 */
class HomeWarningInvoker(
    val warningBinder: WarningBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Receives the item before its cast, so an item that is not a WarningItem, or a binding
        // that is not a WarningBinding, throws ClassCastException only after this call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as WarningItem
        warningBinder.invoke(binding as WarningBinding, item, holder, payloads)
    }
}
