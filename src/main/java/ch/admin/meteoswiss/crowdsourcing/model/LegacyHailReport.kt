/*
 * Holds seven non-null fields: String hagelUserId, Int x, y and type, Long time, and two Booleans.
 */
package ch.admin.meteoswiss.crowdsourcing.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyHailReport(
    val hagelUserId: String,
    val x: Int,
    val y: Int,
    val time: Long,
    val type: Int,
    val customTime: Boolean,
    val customLocation: Boolean
)
