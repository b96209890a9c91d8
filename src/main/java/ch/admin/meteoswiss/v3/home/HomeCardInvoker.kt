/*
 * Adapts an untyped four-argument bind callback to HomescreenHeaderBinder by casting each argument
 * to the type that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.HomescreenHeaderBinder
import unnamed.HomescreenHeaderBinding
import unnamed.HomescreenHeaderItem

/**
 * Forwards a delegate bind call to [HomescreenHeaderBinder].
 */
class HomeCardInvoker(
    val headerBinder: HomescreenHeaderBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Runs with the item still untyped, so an item that is not a HomescreenHeaderItem, or a
        // binding that is not a HomescreenHeaderBinding, throws ClassCastException only after this
        // call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as HomescreenHeaderItem
        headerBinder.invoke(binding as HomescreenHeaderBinding, item, holder, payloads)
    }
}
