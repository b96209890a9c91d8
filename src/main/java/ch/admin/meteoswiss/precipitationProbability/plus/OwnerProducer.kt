/*
 * Returns the wrapped fragment each time it is invoked, as a lambda.
 */
package ch.admin.meteoswiss.precipitationProbability.plus

import androidx.fragment.app.Fragment

class OwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
