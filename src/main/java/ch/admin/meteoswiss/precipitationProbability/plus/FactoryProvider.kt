/*
 * Chooses the ViewModelProvider.Factory for creating a view model, as a no-argument function that
 * reads ownerLazy when invoked.
 */
package ch.admin.meteoswiss.precipitationProbability.plus

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * fragment is used only as the fallback factory source.
 */
class FactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    // Uses the owner's default factory if it has one, otherwise the fragment's.
    override fun invoke() = ownerLazy.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // Null here sends the elvis below to the fragment's default factory.
            null
        }
    } ?: fragment.defaultViewModelProviderFactory
}
