/*
 * Splits forecast locations into mountain and postal-code subtypes. Each wraps a shared map object
 * whose plz, name and warning region are passed to the base constructor.
 */
package ch.admin.meteoswiss.v3.search.model

import ch.admin.meteoswiss.shared.map.FavoriteMountain
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicOption
import com.squareup.moshi.JsonClass

@UbiquitousPolymorphicJsonAdapter(propertyName = "_type")
sealed class ForecastLocation(id: String, name: String, val warningRegion: String) : FavoriteLocation(id, name) {

    @JsonClass(generateAdapter = true)
    @UbiquitousPolymorphicOption("mountain")
    data class Mountain(val mountain: FavoriteMountain) : ForecastLocation(mountain.plz, mountain.name, mountain.warningRegion) {
        override fun anonymized(): ForecastLocation = copy(
            mountain = mountain.copy(name = "")
        )
    }

    @JsonClass(generateAdapter = true)
    @UbiquitousPolymorphicOption("plz")
    data class Plz(val location: ch.admin.meteoswiss.shared.map.FavoriteLocation) : ForecastLocation(location.plz, location.name, location.warningRegion) {
        override fun anonymized(): ForecastLocation = copy(
            location = location.copy(name = "")
        )
    }

    /**
     * Parsed from id at construction, so id must be a decimal integer string; otherwise creating
     * the object throws NumberFormatException.
     */
    final override val locationId: Int = id.toInt()

    abstract fun anonymized(): ForecastLocation
}
