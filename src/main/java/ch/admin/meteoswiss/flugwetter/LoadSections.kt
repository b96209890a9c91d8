/*
 * Builds one SectionImpl per potential-flight-distance-day file and starts loading them through
 * the thermal fragment's animationOverlayHandler. All of this happens in the constructor. Each
 * section has a single file keyed by layer id. The loading end time is set `days` whole days after
 * latestTimestamp.
 */
package ch.admin.meteoswiss.flugwetter

import ch.admin.meteoswiss.animations.AnimationOverviewModel
import ch.admin.meteoswiss.animations.SectionFile
import ch.admin.meteoswiss.animations.SectionImpl
import ch.admin.meteoswiss.shared.map.AnimationType
import ch.admin.meteoswiss.shared.map.PreloadingType

private class LoadSections(
    private val thermalFragment: FlugwetterThermalFragment,
    private val model: AnimationOverviewModel,
    private val days: Int,
) {

    init {
        // This id keys each section's file map, so every section uses the same layer.
        val layerId = "POT_FLT_DIST_DAY"
        // The end argument is latestTimestamp plus days converted to milliseconds; days = 2 adds
        // 172,800,000.
        thermalFragment.animationOverlayHandler.startLoadingSections(
            ArrayList(
                model.potentialFlightDistanceDayData.data
                    .mapIndexed { index, animationDataFile ->
                        val validFrom =
                            model.potentialFlightDistanceDayData.latestTimestamp +
                            animationDataFile.timeStep * index
                        // validFrom is latestTimestamp + timeStep × index; latest 1000, step 500,
                        // index 2 gives 2000, and validTo is then 2001.
                        val validTo = validFrom + 1
                        val sectionFiles =
                            hashMapOf(layerId to SectionFile(validFrom, validTo, animationDataFile.file))
                        ArrayList(listOf(layerId))
                        SectionImpl(
                            validFrom,
                            validTo,
                            sectionFiles,
                        )
                    }
            ),
            model.potentialFlightDistanceDayData.latestTimestamp + days * 24 * 60 * 60 * 1000,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            0L,
            ArrayList(listOf(AnimationType.PROGNOSE_THERMIK_PFD_D)),
            PreloadingType.DEFAULT_MOBILE,
        )
    }
}
