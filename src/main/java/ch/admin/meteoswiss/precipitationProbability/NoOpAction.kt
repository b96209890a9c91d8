package ch.admin.meteoswiss.precipitationProbability

import unnamed.BundleProvider2

/**
 * Does nothing when invoked.
 */
object NoOpAction : BundleProvider2 { override fun invoke() { } }
