/*
 * Holds a required report text and its Long issue time.
 */
package ch.admin.meteoswiss.v3.textreport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextReportGeneralDto(
    val issueTime: Long,
    val text: String
)
