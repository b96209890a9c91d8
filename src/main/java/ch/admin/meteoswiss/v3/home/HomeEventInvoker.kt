/*
 * Adapts an untyped four-argument bind callback to EventBinder by casting each argument to the
 * type that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.CollapsibleSection
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.EventBinder
import unnamed.EventBinding

/**
 * Forwards a delegate bind call to [EventBinder].
 */
class HomeEventInvoker(
    val eventBinder: EventBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Receives the item before its cast, so an item that is not a CollapsibleSection, or a
        // binding that is not an EventBinding, throws ClassCastException only after this call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as CollapsibleSection
        eventBinder.invoke(binding as EventBinding, item, holder, payloads)
    }
}
