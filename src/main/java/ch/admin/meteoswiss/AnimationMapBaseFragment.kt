/*
 * Base fragment for map animations. It fetches an animation overview through a cached URL loader
 * and keeps only the sections that carry at least one backend layer for this fragment's animation
 * types. It then turns the last loaded data into the layer library's overview model and hands that
 * to the animation layer manager. Subclasses supply the animation types and may override the
 * overview address. In refreshLayers, applyBackendIdentifiers must run before the section files
 * are collected, so each section already holds only the layers that the current selection needs.
 */
package ch.admin.meteoswiss

import ch.admin.meteoswiss.animations.AnimationOverviewModel
import ch.admin.meteoswiss.animations.SectionImpl
import ch.admin.meteoswiss.shared.map.AnimationLayerConstantsInterface
import ch.admin.meteoswiss.v3.map.MeteoMapView
import io.ralmetra.gps.shared.gps.GpsMode
import io.ralmetra.layer.animation.animation.AnimationDataSection
import io.ralmetra.layer.animation.animation.AnimationRange
import io.ralmetra.layer.animation.animation.AnimationSectionFile
import io.ralmetra.layer.animation.animation.RangeModel
import unnamed.CachedFileLoader
import unnamed.UrlRequest

abstract class AnimationMapBaseFragment : AnimationBaseFragment<AnimationOverviewModel>() {

    @JvmField
    val overviewUrl = "https://app-prod-static.weather-app.example/v1/animation_overview_v3.json"

    /**
     * Merges newly loaded ranges into the sections of lastData for that timestamp; if nothing has
     * been loaded yet, the ranges are dropped.
     */
    override fun onDataLoaded(timestamp: String, layerDataBlocks: ArrayList<AnimationRange>) {
        lastData?.distributeRanges(timestamp, layerDataBlocks)
    }

    override fun refreshLayers() {
        // Does nothing until both the layer manager and a loaded overview exist.
        val animationLayerManager = animationLayerManager ?: return
        val lastData = lastData ?: return
        this.applyBackendIdentifiers()

        // Builds one data section per loaded section and keeps only the keys whose getSectionFile
        // result is non-null; for keys a and b where only a has a file, the map holds just a.
        val currentRanges = lastData.data.map { range ->
            AnimationDataSection(
                range.start,
                range.end, null, null, HashMap(range.sectionLayerKeys.associateWith {
                    range.getSectionFile(it)
                }.filter { it.value != null }.map {
                    // The preceding filter guarantees a non-null value here.
                    val file = it.value!!
                    it.key to AnimationSectionFile(file.file, null, null, file.timeStep)
                }.toMap())
            )
        }.toCollection(ArrayList())

        // The last argument falls back to the earliest section start when there is no
        // precipitation radar timestamp.
        val overviewModel = io.ralmetra.layer.animation.animation.AnimationOverviewModel(
            null,
            currentRanges,
            ArrayList<RangeModel>(),
            lastData.lastPrecipitationRadar,
            lastData.firstPrecipitationInca,
            lastData.firstPrecipitationCosmo,
            System.currentTimeMillis(),
            lastData.lastPollenMeasurement,
            lastData.lastBlitz,
            lastData.firstBlitz,
            lastData.lastPrecipitationRadar ?: lastData.data?.minOfOrNull { it.start },
        )
        animationLayerManager.setOverviewWithTypes(overviewModel, HashSet(getAnimationTypes()))
    }

    open fun getOverviewUrl(): String {
        return overviewUrl
    }

    override fun createRequest(): CachedFileLoader<AnimationOverviewModel> {
        val request = CachedFileLoader(
            UrlRequest(
                getOverviewUrl()
            ), AnimationOverviewModel::class.java
        )
        // Lets the loader serve a cached copy of the overview.
        request.useCache = true
        return request
    }

    public fun applyBackendIdentifiers() {
        val animationLayerManager = animationLayerManager ?: return
        val data = lastData ?: return

        // Only fetch layers for active types.
        val allowedIdentifiers =
            animationLayerManager.getBackendIdentifiers(selectedTypes)
        data.data.forEach { section ->
            section.setRequiredLayers(
                allowedIdentifiers
            )
        }
    }

    override fun onOverlaysReady(map: MeteoMapView) {
        map.addGpsLayer()
        map.gpsLayer.setMode(GpsMode.STANDARD)
    }

    /**
     * Throws ClassCastException if data is not an AnimationOverviewModel; a null value also fails
     * this cast. Filtering uses every type from getAnimationTypes, not just the selected ones, so
     * toggling a layer does not require parsing again.
     */
    override fun parseSections(data: Any?): ArrayList<SectionImpl> {
        val animationOverview = data as AnimationOverviewModel
        val requiredLayers =
            AnimationLayerConstantsInterface.getBackendIdentifiers(getAnimationTypes()).toSet()

        val result = ArrayList<SectionImpl>()
        // check for each section, if it satisfies the types
        animationOverview.data.forEach { m ->
            val sectionKeys = m.sectionLayerKeys
            // Skips sections with no layer keys, since they could never match.
            if (sectionKeys.isEmpty()) return@forEach
            // if at least one layer is required, add it to the list
            for (key in sectionKeys) {
                // One matching key is enough; for example, keys radar and foo with only radar
                // required keep the section once.
                if (requiredLayers.contains(key)) {
                    result.add(m)
                    break
                }
            }
        }

        return result
    }
}
