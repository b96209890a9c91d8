/*
 * Turns every warning in the given forecast entries into a survey event map and reports it twice,
 * once as warning details and once as a measurement warning.
 */
package unnamed

import unnamed.CacheControl.Companion.DEFAULT
import unnamed.CacheControl.Companion.NO_CACHE

internal class WarningsMapper {

    suspend operator fun invoke(warnings: List<LocationForecastEntry>) {
        // Entries whose resource has no data or no warnings are skipped; the postal code must be
        // numeric, because toInt throws otherwise.
        warnings.forEach { entry ->
            entry.forecastResource.data?.forecastAndWarnings?.allWarnings?.forEach { warningEntry ->
                val mapEntry = WarningEvent(
                    warningType = warningEntry.warnType,
                    warningLevel = warningEntry.warnLevel,
                    plzNumber = entry.plzInfo.plz.toInt(),
                    locationName = entry.location,
                    warningPublishTime = warningEntry.publishTime,
                    warningValidFrom = warningEntry.validFrom,
                    warningValidTo = warningEntry.validTo,
                    warningId = warningEntry.warningId,
                ).toSurveyEventMap()
                // Details are sent with NO_CACHE, while the second report below sends the same map
                // with DEFAULT cache control.
                launchCollection(
                    measurement = MauWarningDetails,
                    cacheControl = NO_CACHE,
                    mapEntry = mapEntry,
                )
                launchCollection(
                    measurement = MauMeasurementWarning,
                    cacheControl = DEFAULT,
                    mapEntry = mapEntry,
                )
            }
        }
    }
}
