/*
 * Holds a success flag, which defaults to false, together with the log output.
 */
package ch.admin.meteoswiss.shared.homescreen

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SanityCheckResult(val success: Boolean = false, val logOutput: String) : Serializable
