package ch.admin.meteoswiss.precipitationProbability

import unnamed.ViewModelStore
import unnamed.ViewModelStoreOwner

/**
 * Reading owner.value initializes the lazy owner on the first call only.
 */
internal class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke() = owner.value.viewModelStore
}
