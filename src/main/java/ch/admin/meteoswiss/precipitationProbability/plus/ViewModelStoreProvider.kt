/*
 * Returns the ViewModelStore of the owner in ownerLazy, initializing that lazy on invoke if
 * needed.
 */
package ch.admin.meteoswiss.precipitationProbability.plus

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = ownerLazy.value.viewModelStore
}
