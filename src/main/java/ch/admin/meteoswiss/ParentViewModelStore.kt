/*
 * Gives ViewModelLazy the store of an owner that is held lazily, so the owner is not produced
 * until a store is first requested.
 */
package ch.admin.meteoswiss

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ParentViewModelStore(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val owner = ownerLazy.value
        return owner.viewModelStore
    }
}
