/*
 * One warning entry; color is its only field that may be null.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WarningForTypeDto(
    val warnType: Int,
    val warnLevel: Int,
    val color: String?,
    val isOutlook: Boolean,
)
