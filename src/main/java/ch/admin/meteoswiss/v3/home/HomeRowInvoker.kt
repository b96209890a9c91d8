/*
 * Adapts an untyped four-argument bind callback to RowBinder by casting each argument to the type
 * that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.RowBinder
import unnamed.RowBinding
import unnamed.RowItem

/**
 * Forwards a delegate bind call to [RowBinder].
 */
class HomeRowInvoker(
    val rowBinder: RowBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Runs with the item still untyped, so an item that is not a RowItem, or a binding that is
        // not a RowBinding, throws ClassCastException only after this call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as RowItem
        rowBinder.invoke(binding as RowBinding, item, holder, payloads)
    }
}
