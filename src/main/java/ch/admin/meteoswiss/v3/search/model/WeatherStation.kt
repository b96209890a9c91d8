/*
 * Weather-station favorite, tagged "station" for polymorphic JSON, that passes its station's
 * identifier and name to the base class.
 */
package ch.admin.meteoswiss.v3.search.model

import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicOption
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@UbiquitousPolymorphicOption("station")
data class WeatherStation(val station: FavoriteWeatherstation) : FavoriteLocation(station.identifier, station.name) {
    /**
     * Derived from String.hashCode of the identifier, so equal identifiers always give equal ids.
     */
    override val locationId: Int = id.hashCode()

    fun anonymized(): WeatherStation =
        copy(station = station.copy(name = ""))
}
