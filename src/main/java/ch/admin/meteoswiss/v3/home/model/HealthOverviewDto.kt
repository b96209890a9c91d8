/*
 * Holds one decoded JSON payload of image URLs, integer maximums and a Long timestamp, plus groups
 * of string constants, with Moshi building instances through a generated adapter.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonClass

/**
 * The generated adapter requires autoTypeV2 and luftHotSpotData, since they are non-null with no
 * default, and throws if either is absent; every other field falls back to null or 0 when missing.
 */
@JsonClass(generateAdapter = true)
data class HealthOverviewDto(
    val autoTypeV2: String,
    val pollenAllImgWebpUrl: String? = null,
    val pollenAmbrImgWebpUrl: String? = null,
    val pollenAlnuImgWebpUrl: String? = null,
    val pollenBetuImgWebpUrl: String? = null,
    val pollenPoacImgWebpUrl: String? = null,
    val pollenAllMax: Int = 0,
    val pollenAmbrMax: Int = 0,
    val pollenAlnuMax: Int = 0,
    val pollenBetuMax: Int = 0,
    val pollenPoacMax: Int = 0,
    val luftIndexImgWebpUrl: String? = null,
    val luftPM10ImgWebpUrl: String? = null,
    val luftNO2ImgWebpUrl: String? = null,
    val luftO3ImgWebpUrl: String? = null,
    val luftIndexMax: Int = 0,
    val luftPM10Max: Int = 0,
    val luftO3Max: Int = 0,
    val luftNO2Max: Int = 0,
    val luftTime: Long = 0,
    val luftHotSpotData: AirqualityHotspotsDto,
    val schneeGesamtWebpUrl: String? = null,
    val schnee24hWebpUrl: String? = null,
    val schnee48hWebpUrl: String? = null,
    val schnee72hWebpUrl: String? = null,
) {

    /**
     * These constants are plain String values grouped by prefix; nothing in this class reads them
     * or links them to the fields above.
     */
    companion object {
        const val SNOW_TYPE_TOTAL = "gesamt"
        const val SNOW_TYPE_24h = "24h"
        const val SNOW_TYPE_48h = "48h"
        const val SNOW_TYPE_72h = "72h"

        const val HEALTH_TYPE_AUTO = "automatic"
        const val HEALTH_TYPE_POLLEN = "pollen"
        const val HEALTH_TYPE_AIR = "airQuality"
        const val HEALTH_TYPE_SNOW = "snow"

        const val POLLEN_TYPE_ALL = "all"
        const val POLLEN_TYPE_RAGWEED = "ragweed"
        const val POLLEN_TYPE_BIRCH = "birch"
        const val POLLEN_TYPE_ALDER = "alder"
        const val POLLEN_TYPE_GRASS = "grass"

        /**
         * Values differ in case ("pm10" versus "NO2"), and String equality is case-sensitive, so
         * compared input must match exactly.
         */
        const val AIRQUALITY_TYPE_INDEX = "index"
        const val AIRQUALITY_TYPE_PM10 = "pm10"
        const val AIRQUALITY_TYPE_NO2 = "NO2"
        const val AIRQUALITY_TYPE_O3 = "O3"
    }
}
