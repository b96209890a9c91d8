/*
 * Calls the OwnerFragmentProvider and hands back that fragment typed as a ViewModelStoreOwner.
 */
package ch.admin.meteoswiss.precipitationProbability

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val provider: OwnerFragmentProvider) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = provider()
}
