/*
 * Groups twenty-five nullable MeasurementGraphParameterData series into one value object whose
 * property names serve as the JSON keys when Moshi parses it. Being a data class, it compares,
 * hashes and copies by all twenty-five properties.
 */
package ch.admin.meteoswiss.shared.graphs

import java.io.Serializable
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the JSON adapter for this class at build time, so parsing needs no reflection.
 * Every property is nullable with no default, so a series the JSON omits or sets to null becomes
 * null. Java serialization of an instance also needs each non-null series object to be
 * serializable.
 */
@JsonClass(generateAdapter = true)
data class MeasurementGraphYear(
    val temperatureMean1d: MeasurementGraphParameterData?,
    val temperatureNorm1d: MeasurementGraphParameterData?,
    val temperatureMin1d: MeasurementGraphParameterData?,
    val temperatureMax1d: MeasurementGraphParameterData?,
    val temperatureMinOverall1d: MeasurementGraphParameterData?,
    val temperatureMaxOverall1d: MeasurementGraphParameterData?,
    val precipitationSum1d: MeasurementGraphParameterData?,
    val sunshineSum1d: MeasurementGraphParameterData?,
    val sunshinePossible1d: MeasurementGraphParameterData?,
    val windMean1d: MeasurementGraphParameterData?,
    val windGust1d: MeasurementGraphParameterData?,
    val pressureQFEMean1d: MeasurementGraphParameterData?,
    val humidityMean1d: MeasurementGraphParameterData?,
    val snowNew1d: MeasurementGraphParameterData?,
    val snowTotal1d: MeasurementGraphParameterData?,
    val globalStrahlung1d: MeasurementGraphParameterData?,
    val foehn1d: MeasurementGraphParameterData?,
    val hasel1d: MeasurementGraphParameterData?,
    val birke1d: MeasurementGraphParameterData?,
    val graeser1d: MeasurementGraphParameterData?,
    val esche1d: MeasurementGraphParameterData?,
    val erle1d: MeasurementGraphParameterData?,
    val eiche1d: MeasurementGraphParameterData?,
    val buche1d: MeasurementGraphParameterData?,
    val autoSnow1d: MeasurementGraphParameterData?
) : Serializable
