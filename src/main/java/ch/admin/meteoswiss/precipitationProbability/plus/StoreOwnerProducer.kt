/*
 * Wraps an owner lambda in a class, forwarding each call to ownerProducer and returning its
 * result.
 */
package ch.admin.meteoswiss.precipitationProbability.plus

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
