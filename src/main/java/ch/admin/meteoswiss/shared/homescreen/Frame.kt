/*
 * Rectangle read by Moshi; any field missing from the JSON defaults to 0.0, so {} gives a
 * zero-size frame at the origin.
 */
package ch.admin.meteoswiss.shared.homescreen

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Frame (
        val x: Double = 0.0,
        val y: Double = 0.0,
        val width: Double = 0.0,
        val height: Double = 0.0
) : Serializable
