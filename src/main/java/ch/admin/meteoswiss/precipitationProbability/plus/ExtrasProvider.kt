/*
 * Produces the CreationExtras for view-model creation as a no-argument function, usable wherever
 * such a lambda is expected.
 */
package ch.admin.meteoswiss.precipitationProbability.plus

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * ownerLazy is read only when extrasProducer is null, so otherwise the owner is never resolved.
 */
class ExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    // Prefers the explicit producer, then the owner's default extras, then empty extras.
    override fun invoke() = extrasProducer?.invoke()
        ?: ownerLazy.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
}
