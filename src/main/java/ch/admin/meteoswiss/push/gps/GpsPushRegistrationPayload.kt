/*
 * Registration body for GPS push, serialized by a Moshi-generated adapter; quadrantId may be null
 * and type defaults to 1.
 */
package ch.admin.meteoswiss.push.gps

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GpsPushRegistrationPayload(
    val pushToken: String,
    val userId: String,
    val language: String,
    val quadrantId: String?,
    val type: Int = 1
)
