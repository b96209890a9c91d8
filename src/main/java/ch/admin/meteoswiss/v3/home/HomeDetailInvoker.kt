/*
 * Adapts an untyped four-argument bind callback to DetailBinder by casting each argument to the
 * type that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.ButtonBarBinding
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.DetailBinder
import unnamed.LocalServerConfig

/**
 * Forwards a delegate bind call to [DetailBinder].
 */
class HomeDetailInvoker(
    val detailBinder: DetailBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Runs with the item still untyped, so an item that is not a LocalServerConfig, or a
        // binding that is not a ButtonBarBinding, throws ClassCastException only after this call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as LocalServerConfig
        detailBinder.invoke(binding as ButtonBarBinding, item, holder, payloads)
    }
}
