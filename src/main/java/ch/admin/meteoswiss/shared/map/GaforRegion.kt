/*
 * An immutable, Java-serializable value with four fields, mapped to JSON by Moshi's generated
 * adapter. l and h default to 0.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class GaforRegion(
    val v: ArrayList<Int>,
    val l: Int = 0,
    val r: String,
    val h: Int = 0
) : Serializable
