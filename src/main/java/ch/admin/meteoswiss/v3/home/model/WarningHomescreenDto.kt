/*
 * A Long capTime, a required list of WarningForTypeDto entries, and an optional geoJson.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WarningHomescreenDto(
    val capTime: Long,
    val maxForType: List<WarningForTypeDto>,
    val geoJson: String?,
)
