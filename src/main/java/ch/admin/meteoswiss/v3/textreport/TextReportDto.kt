/*
 * Holds three optional report texts, each null when absent.
 */
package ch.admin.meteoswiss.v3.textreport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextReportDto(
    val textN: String? = null,
    val textW: String? = null,
    val textS: String? = null
)
