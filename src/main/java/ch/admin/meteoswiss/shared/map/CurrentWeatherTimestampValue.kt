/*
 * Float value paired with a Long timestamp; Moshi fills in 0 for either when the JSON lacks it.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CurrentWeatherTimestampValue(
    val value: kotlin.Float = 0f,
    val timestamp: Long = 0L
) : Serializable
