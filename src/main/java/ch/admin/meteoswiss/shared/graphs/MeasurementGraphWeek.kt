/*
 * Holds a week of hourly graph series, one optional MeasurementGraphParameterData per measured
 * quantity. Moshi parses it from JSON, and Serializable lets the whole object be passed through
 * Java serialization.
 */
package ch.admin.meteoswiss.shared.graphs

import java.io.Serializable
import com.squareup.moshi.JsonClass

/**
 * Moshi's codegen builds this class's JSON adapter at compile time instead of by reflection. Every
 * property is nullable, so a series missing from the JSON becomes null rather than failing the
 * parse.
 */
@JsonClass(generateAdapter = true)
data class MeasurementGraphWeek(
	val temperatureMean1h: MeasurementGraphParameterData?,

	val sunshineSum1h: MeasurementGraphParameterData?,
	val precipitationSum1h: MeasurementGraphParameterData?,
	val windMean1h: MeasurementGraphParameterData?,
	val windGust1h: MeasurementGraphParameterData?,
	val windDirection1h: MeasurementGraphParameterData?,
	val pressureQFEMean1h: MeasurementGraphParameterData?,
	val humidityMean1h: MeasurementGraphParameterData?,
	val globalStrahlung1h: MeasurementGraphParameterData?,
	val foehn1h: MeasurementGraphParameterData?,
	val hasel1h: MeasurementGraphParameterData?,
	val birke1h: MeasurementGraphParameterData?,
	val graeser1h: MeasurementGraphParameterData?,
	val esche1h: MeasurementGraphParameterData?,
	val erle1h: MeasurementGraphParameterData?,
	val eiche1h: MeasurementGraphParameterData?,
	val buche1h: MeasurementGraphParameterData?,
	val autoSnow1h: MeasurementGraphParameterData?
) : Serializable
