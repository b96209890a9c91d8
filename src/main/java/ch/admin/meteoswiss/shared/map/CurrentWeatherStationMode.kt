/*
 * Four station modes. No generated Moshi adapter is requested for this enum.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class CurrentWeatherStationMode {
    SMALL, MEDIUM, LARGE, ALL
}
