package ch.admin.meteoswiss.shared.graphs

import java.io.Serializable
import unnamed.JsonClass

/**
 * Represents measurement values over different time spans.
 */
@JsonClass(generateAdapter = true)
data class MeasurementGraphData(
    val week: MeasurementGraphWeek,
    val year: MeasurementGraphYear,
    val overall: MeasurementGraphOverall
) : Serializable
