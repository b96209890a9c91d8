package ch.admin.meteoswiss.shared.map

import unnamed.JsonModel

/**
 * No adapter is generated for this enum. It is passed to initLabels.
 */
@JsonModel(generateAdapter = false)
enum class CurrentWeatherStationMode {
    SMALL, MEDIUM, LARGE, ALL
}
