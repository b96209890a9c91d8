package ch.admin.meteoswiss.shared.graphs

import java.io.Serializable
import com.squareup.moshi.JsonClass

/**
 * Represents measurement values over different time spans.
 */
@JsonClass(generateAdapter = true)
data class MeasurementGraphData(
    val week: MeasurementGraphWeek,
    val year: MeasurementGraphYear,
    val overall: MeasurementGraphOverall
) : Serializable
