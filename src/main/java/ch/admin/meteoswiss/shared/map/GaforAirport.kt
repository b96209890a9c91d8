package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Keys are the single letters n, x, y, o; only n is required, the others default to 0.
 */
@JsonClass(generateAdapter = true)
data class GaforAirport(
    /* Name of the airport */
    val n: String,
    /* x coordinate */
    val x: Int = 0,
    /* y coordinate */
    val y: Int = 0,
    /* Orientation */
    val o: Int = 0
): Serializable
