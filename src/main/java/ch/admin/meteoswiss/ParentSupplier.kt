/*
 * Exposes a store-owner producer as a function and runs the producer again on each invoke.
 */
package ch.admin.meteoswiss

import androidx.lifecycle.ViewModelStoreOwner

class ParentSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
