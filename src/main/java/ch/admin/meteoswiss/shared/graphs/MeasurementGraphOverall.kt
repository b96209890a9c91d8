/*
 * Holds fifteen optional monthly graph series for one measurement view, each a
 * MeasurementGraphParameterData that may be null, covering temperature, wind, sunshine, pressure,
 * precipitation and humidity. The class is Serializable and is read from and written to JSON
 * through Moshi.
 */
package ch.admin.meteoswiss.shared.graphs

import java.io.Serializable
import com.squareup.moshi.JsonClass

/**
 * Tells Moshi to look up a dedicated adapter class for this type instead of building one by
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class MeasurementGraphOverall(
    val temperatureMeanMonth: MeasurementGraphParameterData?,
    val temperatureNormMonth: MeasurementGraphParameterData?,
    val temperatureMinMonth: MeasurementGraphParameterData?,
    val temperatureMaxMonth: MeasurementGraphParameterData?,
    val windMonth: MeasurementGraphParameterData?,
    val sunshineSumMonth: MeasurementGraphParameterData?,
    val sunshineNormMonth: MeasurementGraphParameterData?,
    val sunshineMinMonth: MeasurementGraphParameterData?,
    val sunshineMaxMonth: MeasurementGraphParameterData?,
    val pressureQFEMonth: MeasurementGraphParameterData?,
    val precipitationSumMonth: MeasurementGraphParameterData?,
    val precipitationNormMonth: MeasurementGraphParameterData?,
    val precipitationMinMonth: MeasurementGraphParameterData?,
    val precipitationMaxMonth: MeasurementGraphParameterData?,
    val humidityMonth: MeasurementGraphParameterData?,
) : Serializable
