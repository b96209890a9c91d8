/*
 * Wraps one list of TimestampValue entries as graph input. It is Serializable and mapped to JSON
 * by a generated Moshi adapter.
 */
package ch.admin.meteoswiss.shared.kurzfrist_gps

import java.io.Serializable
import java.util.ArrayList

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter=true)
data class KurzfristGpsGraphData(
    val precipitation5Min: ArrayList<TimestampValue>
) : Serializable
