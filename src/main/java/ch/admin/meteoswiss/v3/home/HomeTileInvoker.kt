/*
 * Adapts an untyped four-argument bind callback to TileBinder by casting each argument to the type
 * that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.TileBinder
import unnamed.TileBinding
import unnamed.TileItem

/**
 * Forwards a delegate bind call to [TileBinder].
 */
class HomeTileInvoker(
    val tileBinder: TileBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Receives the raw item, so an item that is not a TileItem, or a binding that is not a
        // TileBinding, throws ClassCastException only after this call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as TileItem
        tileBinder.invoke(binding as TileBinding, item, holder, payloads)
    }
}
