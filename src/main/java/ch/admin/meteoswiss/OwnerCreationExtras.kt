/*
 * Supplies creation extras for a ViewModelLazy from a store owner that is resolved only when first
 * needed.
 */
package ch.admin.meteoswiss

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtras(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val storeOwner = ownerLazy.value
        // An owner without a default factory contributes no extras, so CreationExtras.Empty is
        // returned.
        return if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
