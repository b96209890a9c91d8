/*
 * A plain class, with no data-class equals or copy, holding a warning level, a region type and an
 * outlook flag.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WarningForRegionTypeDto(
    val warnLevel: Int,
    val regionType: String,
    val isOutlook: Boolean,
)
