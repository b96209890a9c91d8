/*
 * Adapts an untyped four-argument bind callback to FrameBinder by casting each argument to the
 * type that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.FrameBinder
import unnamed.FrameBinding
import unnamed.FrameItem

/**
 * Forwards a delegate bind call to [FrameBinder].
 */
class HomeFrameInvoker(
    val frameBinder: FrameBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Receives the raw item, so an item that is not a FrameItem, or a binding that is not a
        // FrameBinding, throws ClassCastException only after this call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as FrameItem
        frameBinder.invoke(binding as FrameBinding, item, holder, payloads)
    }
}
