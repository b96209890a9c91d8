/*
 * Adapts an untyped four-argument bind callback to RoundFrameBinder by casting each argument to
 * the type that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.RoundFrameBinder
import unnamed.RoundFrameBinding
import unnamed.RoundFrameItem

/**
 * Forwards a delegate bind call to [RoundFrameBinder].
 */
class HomeSectionInvoker(
    val roundFrameBinder: RoundFrameBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Receives the item before its cast, so an item that is not a RoundFrameItem, or a binding
        // that is not a RoundFrameBinding, throws ClassCastException only after this call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as RoundFrameItem
        roundFrameBinder.invoke(binding as RoundFrameBinding, item, holder, payloads)
    }
}
