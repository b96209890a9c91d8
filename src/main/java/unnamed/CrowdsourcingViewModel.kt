/*
 * Holds the crowdsourcing map state as flows: server overview, merged report list, filters,
 * selection and time ranges. refreshReports merges the user's own stored reports into the
 * overview's list, drops locally deleted ones and publishes the result to reports. reports then
 * drives the filtered list, the active type colors and the selected report. The merge keeps its
 * cursor in the fields pendingReport, lastSeverity and lastTimestamp, so calls must not overlap.
 * overview must be set before refreshReports does more than bump lastUpdateTime.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAttribute
import ch.admin.meteoswiss.crowdsourcing.model.toCrowdsourcingMeldung
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung
import ch.admin.meteoswiss.shared.map.CrowdsourcingOverview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class CrowdsourcingViewModel(
    application: Application,
) : AppViewModel(application) {

    private val reportRepository = ReportRepository.getInstance(application)

    val reports = MutableStateFlow<List<CrowdsourcingMeldung>?>(null)

    val overview = MutableStateFlow<CrowdsourcingOverview?>(null)

    val imagesOnly = MutableStateFlow(false)

    /**
     * With the default -1 the shifted index in overviewReportsFilter is -2, so no type filter
     * applies.
     */
    val typeIndex = MutableStateFlow(-1)

    /**
     * Recomputed whenever reports, typeIndex or imagesOnly changes; null until reports is first
     * set.
     */
    val overviewReports = combine(reports, typeIndex, imagesOnly) { list, index, onlyImages ->
        overviewReportsFilter(list, index, onlyImages)
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * 12 h = 43,200,000 ms, the default span of dataTimeRange.
     */
    private val longRangeMillis = 12 * 60 * 60 * 1000L

    /**
     * 1 h = 3,600,000 ms, the initial span of activeTimeRange.
     */
    private val shortRangeMillis = 60 * 60 * 1000L

    /**
     * Highest user report not yet merged; updateLastReport sets it together with lastSeverity and
     * lastTimestamp.
     */
    private var pendingReport: CrowdsourcingMeldung? = null

    private var lastSeverity: Int = 0

    private var lastTimestamp: Long = 0

    /**
     * Bumped by refreshReports so dataTimeRange recomputes and pushes its end up to the current
     * time even when overview is unchanged.
     */
    val lastUpdateTime = MutableStateFlow<Long>(0)

    /**
     * Without an overview this is the last 12 hours; otherwise it runs from the overview's start
     * to its end or now, whichever is later.
     */
    val dataTimeRange = combine(overview, lastUpdateTime) { overview, _ ->
        if (overview == null) {
            TimeRange(System.currentTimeMillis() - longRangeMillis, System.currentTimeMillis())
        } else {
            TimeRange(
                overview.start,
                overview.end.coerceAtLeast(System.currentTimeMillis()),
            )
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        TimeRange(
            System.currentTimeMillis() - longRangeMillis,
            System.currentTimeMillis(),
        ),
    )

    val activeTimeRange = MutableStateFlow(
        TimeRange(
            System.currentTimeMillis() - shortRangeMillis,
            System.currentTimeMillis(),
        ),
    )

    /**
     * Recomputes only when reports changes; overview and activeTimeRange are read as they stand at
     * that moment.
     */
    val activeTypes = ActiveTypesFlow(reports, this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Unlike activeTypes, this also recomputes when activeTimeRange changes; overview is only
     * read, so a new overview alone does not trigger it.
     */
    val activeTypesInclColor = combine(reports, activeTimeRange) { list, timeRange ->
        val overview = overview.value
        if (list == null || overview == null) {
            emptyList<ActiveTypeColor>()
        } else {
            withContext(Dispatchers.Default) {
                activeTypeColors(overview.highestSeverities, list, timeRange.start, timeRange.end)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Merges the user's own reports into a copy of overview.meldungen. The insert positions keep the order
     * only if that list is sorted like publicReports: ascending by severity, then by timestamp.
     */
    fun refreshReports() {
        lastUpdateTime.value = System.currentTimeMillis()
        // Without an overview nothing is merged and reports keeps its previous value.
        val overview = overview.value ?: return
        // A copy of this list is modified and then published as reports.value.
        val highestReports = overview.meldungen.toMutableList()
        val publicReports = reportRepository.getUserReports()
            .map { it.toCrowdsourcingMeldung() }
            .sortedWith(
                compareBy<CrowdsourcingMeldung> { UserReportTypeAttribute.valueOf(it.auspraegung).severity }
                    .thenBy { it.timestamp },
            )
            .toMutableList()
        val deletedUuids = HashSet(reportRepository.getDeletedReportIds())

        // Primes the cursor with the highest user report.
        updateLastReport(publicReports)

        // Merges the user's own reports into the server list, walking it from the highest entry down
        for (i in highestReports.indices.reversed()) {
            val report = highestReports[i]
            val uuid = report.meldungId
            if (uuid in deletedUuids) {
                highestReports.removeAt(i)
            } else if (publicReports.isNotEmpty()) {
                val severity = UserReportTypeAttribute.valueOf(report.auspraegung).severity
                var isPendingReport = pendingReport?.meldungId == uuid
                // True when this server entry sorts below the pending user report. Example: server
                // severities [1, 3] and one user report of severity 2. At 3 the test fails; at 1
                // it holds, so the user report is inserted at index 1, giving [1, 2, 3].
                var newReport = severity == lastSeverity && report.timestamp < lastTimestamp || severity < lastSeverity
                while ((isPendingReport || newReport) && publicReports.isNotEmpty()) {
                    val curPendingReport = pendingReport
                    if (isPendingReport) {
                        // A server entry with the pending report's id is replaced in place, not
                        // inserted twice, and keeps the server's likeCount.
                        val item = curPendingReport?.copy(likeCount = highestReports[i].likeCount)
                        if (item != null) {
                            highestReports[i] = item
                        }
                        pendingReport = item
                    } else if (curPendingReport != null) {
                        highestReports.add(i + 1, curPendingReport)
                    }
                    // Consumes the placed report and moves the cursor to the next lower one; the
                    // loop keeps placing reports after this entry while they still sort above it.
                    publicReports.removeAt(publicReports.lastIndex)
                    updateLastReport(publicReports)

                    isPendingReport = pendingReport?.meldungId == uuid
                    newReport =
                        severity == lastSeverity && report.timestamp < lastTimestamp || severity < lastSeverity
                }
            }
        }
        // User reports lower than every server entry are left over and go to the front.
        highestReports.addAll(0, publicReports)
        reports.value = highestReports
    }

    /**
     * An empty list leaves the cursor unchanged.
     */
    private fun updateLastReport(highestReports: MutableList<CrowdsourcingMeldung>) {
        if (highestReports.isNotEmpty()) {
            val lastReport = highestReports.last()
            lastSeverity = UserReportTypeAttribute.valueOf(lastReport.auspraegung).severity
            lastTimestamp = lastReport.timestamp
            pendingReport = lastReport
        }
    }

    /** The id of the report chosen on the map; null when none is open. */
    val selection = MutableStateFlow<Long?>(null)

    /** The chosen report, looked up by its id in the current reports. */
    val selectedReport: StateFlow<CrowdsourcingMeldung?> = combine(reports, selection) { list, id ->
        id?.let { list?.find { it.meldungId == id } }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
