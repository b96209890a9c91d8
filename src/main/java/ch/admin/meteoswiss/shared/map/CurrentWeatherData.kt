/*
 * Holds one set of current weather readings decoded from JSON through a Moshi adapter and passed
 * around as a Java-serializable value, with every reading left null when the source does not
 * supply it.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi codegen builds this adapter at compile time instead of using reflection. Because every
 * property is nullable, a missing or null JSON key becomes null rather than failing decoding. Java
 * serialization also writes the nested CurrentWeatherTimestampValue fields, so that type must be
 * Serializable too.
 */
@JsonClass(generateAdapter = true)
data class CurrentWeatherData(
    val temperature: Float?,
    val sunshine: Int?,
    val precipitation: Float?,
    val windSpeed: Float?,
    val windDirection: Int?,
    val windGust: Float?,
    val humidity: Int?,
    val pressureStation: Float?,
    val pressureSea: Float?,
    val pressureStandard: Float?,
    val foehn: Int?,
    val snowTotal: Int?,
    val snowNew: Int?,
    val dewPoint: Float?,
    val snow2D: Float?,
    val snow3D: Float?,
    val temperatureMin: CurrentWeatherTimestampValue?,
    val temperatureMax: CurrentWeatherTimestampValue?,
    val sunshineTotal: Int?,
    val sunshineYesterday: Int?,
    val autoSnow: Float?,
    val globalStrahlung: Float?,
    val globalStrahlungYesterday: Float?,
    val precipitationTotal: Float?,
    val precipitation1H: Float?,
    val precipitationYesterday: Float?,
    val precipitation24H: Float?,
    val precipitation48H: Float?,
    val precipitation72H: Float?,
    val pressureDifference3H: Float?,
    val pressure850: Float?,
    val pressure700: Float?,
    val windGustMax: CurrentWeatherTimestampValue?,
    val windSpeed1H: Float?,
    val dewPointMax: CurrentWeatherTimestampValue?,
    val dewPointMin: CurrentWeatherTimestampValue?,
    val smnTime: Long?,
    val snowTime: Long?,
    val foehnTime: Long?
) : Serializable
