/*
 * Defines a zero-argument function object whose invoke does nothing.
 */
package ch.admin.meteoswiss.precipitationProbability


object NoOpCallback : () -> Unit { override fun invoke() { } }
