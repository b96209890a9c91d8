/*
 * Returns the same PrecipitationProbabilityDetailFragment instance it was built with, on every
 * call.
 */
package ch.admin.meteoswiss.precipitationProbability

internal class OwnerFragmentProvider(private val fragment: PrecipitationProbabilityDetailFragment) : Function0<PrecipitationProbabilityDetailFragment> {
    override fun invoke() = fragment
}
