/*
 * Top-level response mapping route keys to their GaforRoute data.
 */
package ch.admin.meteoswiss.net.model.flugwetter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GaforResponse(val routes: Map<String, GaforRoute>)
