/*
 * Holds a location's forecast days, a warnings overview and the full warning list, each defaulting
 * to empty, and offers a copy that replaces only the overview.
 */
package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.shared.general.WarnOverviewEntry
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationForecastDto(
  val forecast: List<LocationForecastDayDto> = emptyList(),
  val warningsOverview: ArrayList<WarnOverviewEntry> = ArrayList(),
  val allWarnings: List<WarningDetailEntry> = emptyList()
) {
  companion object {
    @JvmStatic
    fun withWarningsOverview(
      dto: LocationForecastDto,
      warningsOverview: ArrayList<WarnOverviewEntry>
    ): LocationForecastDto {
      // Builds a new instance instead of changing dto; the given list is stored by reference, so
      // later changes to it show through.
      return LocationForecastDto(
          dto.forecast,
          warningsOverview,
          dto.allWarnings
      )
    }
  }
}
