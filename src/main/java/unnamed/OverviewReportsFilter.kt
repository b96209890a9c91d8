/*
 * Filters reports by type and optionally to those with an image. typeIndex 1 picks the first
 * UserReportType, while 0 or any out-of-range index skips the type filter. Null reports stay null.
 */
package unnamed

import ch.admin.meteoswiss.crowdsourcing.model.UserReportType
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung

fun overviewReportsFilter(
    reports: List<CrowdsourcingMeldung>?,
    typeIndex: Int,
    imagesOnly: Boolean,
): List<CrowdsourcingMeldung>? {
    val index = (typeIndex - 1)
    val type = UserReportType.entries.getOrNull(index)
    val category = type?.name ?: ""
    var result = reports
    if (category.isNotEmpty()) {
        result = result?.filter { it.category == category }
    }
    if (imagesOnly) {
        result = result?.filter { it.imageMediumWebpUrl != null }
    }
    return result
}
