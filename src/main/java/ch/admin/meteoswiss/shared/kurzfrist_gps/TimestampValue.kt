/*
 * Pairs a Long timestamp with an Int value; Moshi uses 0 for either one when it is absent from the
 * JSON.
 */
package ch.admin.meteoswiss.shared.kurzfrist_gps

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TimestampValue(
        val timestamp: Long = 0L,
        val value: Int = 0
) : Serializable
