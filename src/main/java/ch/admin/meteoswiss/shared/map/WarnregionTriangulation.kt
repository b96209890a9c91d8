/*
 * Plain data holder: two required Int lists, four Ints defaulting to 0, and a nullable Int list.
 */
package ch.admin.meteoswiss.shared.map

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WarnregionTriangulation(
    val v: ArrayList<Int>,
    val i: ArrayList<Int>,
    val r: Int = 0,
    val l: Int = 0,
    val cX: Int = 0,
    val cY: Int = 0,
    val p: ArrayList<Int>?
) : Serializable
