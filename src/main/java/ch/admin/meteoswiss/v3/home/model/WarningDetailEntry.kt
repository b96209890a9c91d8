/*
 * Holds six required warning fields; @JsonClass has Moshi generate the adapter for this class.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WarningDetailEntry(
    val warningId: String,
    val warnType: Int,
    val warnLevel: Int,
    val validFrom: Long,
    val validTo: Long,
    val publishTime: Long
)
