/*
 * Holds a float series with a start value that defaults to 0; it is Serializable and read by
 * Moshi.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class MeasurementGraphParameterData(
    val start: Long = 0,
    val data: ArrayList<Float>
) :
    Serializable
