/*
 * Names the quantities a measurement graph can show, including snow and several pollen types;
 * Moshi matches JSON strings to these constant names.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class MeasurementGraphType {
    TEMPERATURE,
    SUN,
    PRECIPITATION,
    WIND,
    PRESSURE,
    HUMIDITY,
    AUTO_SNOW,
    SNOW,
    GLOBAL_RADIATION,
    FOEHN,
    POLLEN_BIRCH,
    POLLEN_BEECH,
    POLLEN_OAK,
    POLLEN_ALDER,
    POLLEN_ASH,
    POLLEN_WEEDS,
    POLLEN_HAZEL
}
