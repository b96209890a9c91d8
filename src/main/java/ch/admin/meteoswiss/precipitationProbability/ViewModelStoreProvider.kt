/*
 * Returns the owner's ViewModelStore; Lazy initializes the owner on the first call only.
 */
package ch.admin.meteoswiss.precipitationProbability

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke() = owner.value.viewModelStore
}
