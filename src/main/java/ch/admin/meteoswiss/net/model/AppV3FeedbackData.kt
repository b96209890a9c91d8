/*
 * Holds a feedback message and device info, both required strings.
 */
package ch.admin.meteoswiss.net.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppV3FeedbackData(
    val msg: String,
    val deviceInfo: String
)
