package unnamed

import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAttribute
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung
import ch.admin.meteoswiss.shared.map.CrowdsourcingSeverities

/** A report type (category) with reports in the active time range, and its most severe attribute there. */
data class ActiveTypeColor(val category: String, val auspraegung: String)

/**
 * The categories of the overview's highestSeverities, in that order, that have reports with a
 * timestamp in start..end; each with the attribute of highest severity among those reports.
 */
fun activeTypeColors(
    highestSeverities: List<CrowdsourcingSeverities>,
    reports: List<CrowdsourcingMeldung>,
    start: Long,
    end: Long,
): List<ActiveTypeColor> =
    highestSeverities.mapNotNull { severities ->
        reports
            .filter { it.category == severities.category && it.timestamp in start..end }
            .maxByOrNull { UserReportTypeAttribute.valueOf(it.auspraegung).severity }
            ?.let { ActiveTypeColor(severities.category, it.auspraegung) }
    }
