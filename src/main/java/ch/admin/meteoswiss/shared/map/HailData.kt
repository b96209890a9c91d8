/*
 * A serializable value holding a list of HailPoint plus Long start and end values, both defaulting
 * to 0.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class HailData(
    val data: ArrayList<HailPoint>,
    val start: Long = 0,
    val end: Long = 0
) : Serializable
