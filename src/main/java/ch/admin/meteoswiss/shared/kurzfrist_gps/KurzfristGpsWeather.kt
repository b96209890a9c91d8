/*
 * Single integer value read by Moshi, 0 when the JSON omits it.
 */
package ch.admin.meteoswiss.shared.kurzfrist_gps

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class KurzfristGpsWeather(
        val value: Int = 0
) : Serializable
