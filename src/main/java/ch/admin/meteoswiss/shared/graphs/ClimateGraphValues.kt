/*
 * Holds three float lists (abs, abweichung, norm) that can be serialized and are mapped to JSON by
 * a generated Moshi adapter.
 */
package ch.admin.meteoswiss.shared.graphs

import java.io.Serializable
import java.util.ArrayList

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClimateGraphValues(
    val abs: ArrayList<Float>,
    val abweichung: ArrayList<Float>,
    val norm: ArrayList<Float>
) : Serializable
