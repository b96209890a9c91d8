package ch.admin.meteoswiss.shared.map

import java.io.Serializable

import com.squareup.moshi.JsonClass

/**
 * WeatherstationInfo contains all info about each weatherstation.
 */
@JsonClass(generateAdapter = true)
data class WeatherstationInfo(
    /**
     * flag indicating if the weatherstation has a station image
     */
    val hasImage: Boolean = false,
    /**
     * CH coordinates of the weatherstation
     */
    val coordinatesCh: String,
    /**
     * WGS84 coordinates of the weatherstation
     */
    val coordinatesWgs84: String,
    /**
     * height above sea level
     */
    val height: Int = 0,
    /**
     * flag indicating if the weatherstation has temperature parameter
     */
    val hasTemperatur: Boolean = false,
    /**
     * temperature measurement since timestamp
     */
    val temperaturSince: Long = 0,
    /**
     * flag indicating if the weatherstation has sunshine parameter
     */
    val hasSunshine: Boolean = false,
    /**
     * sunshine measurement since timestamp
     */
    val sunshineSince: Long = 0,
    /**
     * flag indicating if the weatherstation has precipitation parameter
     */
    val hasPrecipitation: Boolean = false,
    /**
     * precipitation measurement since timestamp
     */
    val precipitationSince: Long = 0,
    /**
     * flag indicating if the weatherstation has humidity parameter
     */
    val hasHumidity: Boolean = false,
    /**
     * humidity measurement since timestamp
     */
    val humiditySince: Long = 0,
    /**
     * flag indicating if the weatherstation has foehn parameter
     */
    val hasFoehn: Boolean = false,
    /**
     *  foehn measurement since timestamp
     */
    val foehnSince: Long = 0,
    /**
     * flag indicating if the weatherstation has wind parameter
     */
    val hasWind: Boolean = false,
    /**
     * wind measurement since timestamp
     */
    val windSince: Long = 0,
    /**
     * flag indicating if the weatherstation has snow parameter
     */
    val hasSnow: Boolean = false,
    /**
     * snow measurement since timestamp
     */
    val snowSince: Long = 0,
    /**
     * flag indicating if the weatherstation has autoSnow parameter
     */
    val hasAutoSnow: Boolean = false,
    /**
     * auto snow measurement since timestamp
     */
    val autoSnowSince: Long = 0,
    /**
     * flag indicating if the weatherstation has pressure parameter
     */
    val hasPressure: Boolean = false,
    /**
     * pressure measurement since timestamp
     */
    val pressureSince: Long = 0,
    /**
     * flag indicating if the weatherstation has globalRadiation parameter
     */
    val hasGlobalRadiation: Boolean = false,
    /**
     * radiation measurement since timestamp
     */
    val globalRadiationSince: Long = 0,
    /**
     * flag indicating if the weatherstation has pollenAlder parameter
     */
    val hasPollenAlder: Boolean = false,
    /**
     * pollen alder measurement since timestamp
     */
    val pollenAlderSince: Long = 0,
    /**
     * flag indicating if the weatherstation has pollenBirch parameter
     */
    val hasPollenBirch: Boolean = false,
    /**
     * pollen birch measurement since timestamp
     */
    val pollenBirchSince: Long = 0,
    /**
     * flag indicating if the weatherstation has pollenHazel parameter
     */
    val hasPollenHazel: Boolean = false,
    /**
     * pollen hazel measurement since timestamp
     */
    val pollenHazelSince: Long = 0,
    /**
     * flag indicating if the weatherstation has pollenBeech parameter
     */
    val hasPollenBeech: Boolean = false,
    /**
     * pollen beech measurement since timestamp
     */
    val pollenBeechSince: Long = 0,
    /**
     * flag indicating if the weatherstation has pollenWeeds parameter
     */
    val hasPollenWeeds: Boolean = false,
    /**
     * pollen weeds measurement since timestamp
     */
    val pollenWeedsSince: Long = 0,
    /**
     * flag indicating if the weatherstation has pollenOak parameter
     */
    val hasPollenOak: Boolean = false,
    /**
     * pollen oak measurement since timestamp
     */
    val pollenOakSince: Long = 0,
    /**
     * flag indicating if the weatherstation has pollenAsh parameter
     */
    val hasPollenAsh: Boolean = false,
    /**
     * pollen ash measurement since timestamp
     */
    val pollenAshSince: Long = 0,
    /**
     * info about additional parameters measured by this weatherstation
     */
    val addtionalParameters: String
) : Serializable
