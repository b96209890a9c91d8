/*
 * Supplies the owner's default creation extras, resolving the lazy owner on each call, or
 * CreationExtras.Empty if the owner lacks a default factory.
 */
package ch.admin.meteoswiss.precipitationProbability

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelStoreOwner

internal class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke() = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
