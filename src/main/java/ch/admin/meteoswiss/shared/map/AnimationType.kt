/*
 * Lists the kinds of animation layer that the map code exchanges with the native side, for example
 * in setActiveTypes, setScale and startLoadingSections.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass

/**
 * With no generated adapter, Moshi's built-in enum handling reads and writes each constant by its
 * name, so renaming a constant changes its JSON form.
 */
@JsonClass(generateAdapter = false)
enum class AnimationType constructor() {
    RADAR,
    RAIN_TYPE,
    GEWITTER,
    HAGEL,
    USER_HAGEL,
    POLLEN_ALL,
    POLLEN_ALNU,
    POLLEN_POAC,
    POLLEN_AMBR,
    POLLEN_BETU,
    WIND,
    CLOUDS,
    CURRENT_MEASUREMENTS,
    TEMPERATURE,
    SATELLITE_WORLD_MOSAIC,
    SATELLITE_IR_10_8,
    SATELLITE_CLOUD_ICE,
    SATELLITE_CLOUD_ICE_SWITZERLAND,
    WIND_2000M,
    WEBCAM,
    PRESSURE_IMAGE,
    WIND_IMAGE,
    WIND_800M,
    WIND_3000FT,
    WIND_5000FT,
    WIND_10000FT,
    WIND_13000FT,
    WIND_18000FT,
    WIND_24000FT,
    SINGLE_IMAGE_LAYER,
    SATELLITE_CLOUD_TOP_TEMPERATURE_FLUGWETTER,
    SATELLITE_CLOUD_TOP_HEIGHT_FLUGWETTER,
    SATELLITE_CLOUD_ICE_FLUGWETTER,
    BLITZ,
    BLITZ_FLUGWETTER,
    WIND_GUST,
    PROGNOSE_THERMIK_THERMIKHOEHE,
    PROGNOSE_THERMIK_MITTLERES_STEIGEN,
    PROGNOSE_THERMIK_PFD_H,
    PROGNOSE_THERMIK_PFD_D,
    POLLEN_HASEL;
}
