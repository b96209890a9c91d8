/*
 * Webcam station record; stationId and stationName are required non-null strings, while lat, lon
 * and camsCount default to 0 when absent.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WebcamInfo(
        val stationId: String,
        val stationName: String ,
        val lat: Double = 0.0,
        val lon: Double = 0.0,
        val camsCount: Int = 0
) : Serializable
