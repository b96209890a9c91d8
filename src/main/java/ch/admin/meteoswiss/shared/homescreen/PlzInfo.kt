/*
 * Pairs a plz with a name; both are required strings.
 */
package ch.admin.meteoswiss.shared.homescreen

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlzInfo(
    val plz: String,
    val name: String
) : Serializable
