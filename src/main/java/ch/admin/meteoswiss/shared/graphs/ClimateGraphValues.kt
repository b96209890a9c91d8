package ch.admin.meteoswiss.shared.graphs

import java.io.Serializable
import java.util.ArrayList

import unnamed.ox3

/**
 * All three lists are required; the adapter throws when one is missing or null.
 */
@ox3(generateAdapter = true)
data class ClimateGraphValues(
    val abs: ArrayList<Float>,
    val abweichung: ArrayList<Float>,
    val norm: ArrayList<Float>
) : Serializable
