package ch.admin.meteoswiss.precipitationProbability

import unnamed.BundleProvider2

/**
 * Does nothing when invoked.
 */
object NoOpCallback : BundleProvider2 { override fun invoke() { } }
