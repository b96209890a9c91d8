/*
 * Adapts an untyped four-argument bind callback to LocationForecastBinder by casting each argument
 * to the type that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.FavoriteBinding
import unnamed.LocationForecastBinder
import unnamed.PlzItem

/**
 * Forwards a delegate bind call to [LocationForecastBinder].
 */
class HomeFavoriteInvoker(
    val locationForecastBinder: LocationForecastBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Runs with the item still untyped, so an item that is not a PlzItem, or a binding that is
        // not a FavoriteBinding, throws ClassCastException only after this call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as PlzItem
        locationForecastBinder.invoke(binding as FavoriteBinding, item, holder, payloads)
    }
}
