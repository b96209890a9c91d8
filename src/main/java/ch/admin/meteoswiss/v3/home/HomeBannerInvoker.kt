/*
 * Adapts an untyped four-argument bind callback to BannerBinder by casting each argument to the
 * type that binder expects.
 */
package ch.admin.meteoswiss.v3.home

import androidx.viewbinding.ViewBinding
import unnamed.BannerBinder
import unnamed.BannerItem
import unnamed.DelegateBinder
import unnamed.DelegateViewHolder
import unnamed.LoadingItemBinding

/**
 * Forwards a delegate bind call to [BannerBinder].
 */
class HomeBannerInvoker(
    val bannerBinder: BannerBinder
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(b: Any?, i: Any?, h: Any?, p: Any?) {
        val binding = b as ViewBinding
        val holder = h as DelegateViewHolder
        val payloads = p as List<*>
        // Receives the item before it is cast, so an item that is not a BannerItem, or a binding
        // that is not a LoadingItemBinding, throws ClassCastException only after this call.
        DelegateBinder.beforeBind(binding, i, holder, payloads)
        val item = i as BannerItem
        bannerBinder.invoke(binding as LoadingItemBinding, item, holder, payloads)
    }
}
