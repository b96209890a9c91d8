/*
 * Every property of this serializable, Moshi-annotated point has a default, so HailPoint() builds
 * a point at 0,0 with isOwn false.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HailPoint(
    val x: Double = 0.0,
    val y: Double = 0.0,
    val time: Long = 0,
    val alpha: Int = 0,
    val isOwn: Boolean = false,
    val source: Int = 0
) : Serializable
