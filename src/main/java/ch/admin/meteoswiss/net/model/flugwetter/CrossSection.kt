/*
 * Holds one cross section entry: time, image and name strings.
 */
package ch.admin.meteoswiss.net.model.flugwetter

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CrossSection(val time: String, val image: String, val name: String)
