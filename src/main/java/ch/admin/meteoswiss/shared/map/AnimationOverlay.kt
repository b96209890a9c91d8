package ch.admin.meteoswiss.shared.map

import java.util.ArrayList

/**
 * The time logic of the legacy map's weather animation: the sections' time steps for the active
 * types, the current time snapped to them and reported to the callback, the next step while the
 * animation plays, the types that have data, and the loading of the sections' layers on the
 * image loader thread. The overlays that draw each type are the map renderer's (stand-ins that
 * draw nothing); they are handed in and follow the shown time.
 */
class AnimationOverlay(
    private val callback: AnimationsCallback,
    private val radar: ImageInterpolateOverlayHandler,
    private val rainType: ImageInterpolateOverlayHandler,
    private val gewitterHagel: ImageInterpolateOverlayHandler,
    private val cloud: ImageInterpolateOverlayHandler,
    private val temperature: ImageInterpolateOverlayHandler,
    private val wind: ImageInterpolateOverlayHandler,
    private val pollen: ImageInterpolateOverlayHandler,
    private val currentWeather: CurrentWeatherOverlayHandler,
    private val hail: HailOverlayHandler
) : AnimationOverlayHandler() {
    private var sections: List<Section> = emptyList()
    private var potentialTypes: List<AnimationType> = emptyList()
    private var activeTypes: List<AnimationType> = emptyList()
    private var now = 0L
    private var time = 0L
    private var elapsed = 0L
    @Volatile
    private var stopped = false
    private var loadersStarted = false

    private fun identifiers(types: List<AnimationType>) = AnimationLayerConstantsInterface.getBackendIdentifiers(ArrayList(types)).toSet()

    private fun activeLayers(section: Section) = identifiers(activeTypes).filter { it in section.sectionLayerKeys }

    /** Each time step of the active layers with the layer that holds it, the first layer winning. */
    private fun steps(): List<Pair<Long, SectionLayer>> = sections.flatMap { section ->
        activeLayers(section).map { section.getSectionLayer(it) }.filter { it.timeStep > 0L }.flatMap { layer ->
            (section.start..section.end step layer.timeStep).map { it to layer }
        }
    }.sortedBy { it.first }.distinctBy { it.first }

    override fun cloudOverlayHandler() = cloud

    override fun currentWeatherOverlayHandler() = currentWeather

    override fun gewitterHagelOverlayHandler() = gewitterHagel

    override fun hagelOverlayHandler() = hail

    override fun pollenOverlayHandler() = pollen

    override fun radarOverlayHandler() = radar

    override fun rainTypeOverlayHandler() = rainType

    override fun temperatureOverlayHandler() = temperature

    override fun windOverlayHandler() = wind

    /** The potential types that some section holds a layer for. */
    override fun enabledTypes(): ArrayList<AnimationType> {
        val keys = sections.flatMapTo(HashSet()) { it.sectionLayerKeys }
        return potentialTypes.filterTo(ArrayList()) { type -> identifiers(listOf(type)).any { it in keys } }
    }

    override fun setActiveTypes(types: ArrayList<AnimationType>) {
        activeTypes = ArrayList(types)
        sections.forEach { it.setRequiredLayers(ArrayList(activeLayers(it))) }
        setTime(time)
    }

    /** Colour scales only serve drawing, which the overlays' stand-ins do not do. */
    override fun setScale(thermikType: AnimationType, texture: TextureHolder) {
    }

    /**
     * Shows the last step at or before the time (the first step before all of them): the callback
     * hears the exact and the shown time and whether it is past, and, while the step's layer is
     * not loaded, of an invalid frame.
     */
    override fun setTime(time: Long) {
        this.time = time
        show(false)
    }

    /** Shows the step for the current time and returns it, null where there is none. */
    private fun show(animate: Boolean): Long? {
        val steps = steps()
        val (step, layer) = steps.lastOrNull { it.first <= time } ?: steps.firstOrNull() ?: return null
        listOf(radar, rainType, gewitterHagel, cloud, temperature, wind, pollen).forEach { it.setTime(step) }
        hail.setTime(step)
        callback.onTimeChanged(time, step, step <= now, animate, "")
        if (!layer.isLoaded) callback.onInvalidFrame(true, layer.hasError(), time, step, step <= now)
        return step
    }

    /**
     * Adds the elapsed milliseconds of the playing animation; each full step interval moves to
     * the next time step, from the last back to the first. Returns the time now shown.
     */
    override fun nextTimeStep(duration: Long): Long {
        val steps = steps()
        if (steps.isEmpty()) return time
        elapsed += duration
        while (elapsed >= AnimationLayerManager.STEP_INTERVAL) {
            elapsed -= AnimationLayerManager.STEP_INTERVAL
            time = (steps.firstOrNull { it.first > time } ?: steps.first()).first
        }
        return show(true) ?: time
    }

    /**
     * Loads, on the calling (image loader) thread, every layer of the active types that is not
     * loaded yet, reporting each state change and each error. True once all are loaded.
     */
    override fun startImageLoaderThread(returnForAutoreleaseCounter: Int, isRestart: Boolean): Boolean {
        stopped = false
        var complete = true
        for (section in sections) {
            for (key in activeLayers(section)) {
                if (stopped) return false
                val layer = section.getSectionLayer(key)
                if (layer.isLoaded) continue
                if (isRestart) layer.resetError()
                layer.load(loadingType(key))
                if (layer.hasError()) callback.onSectionLoadingError() else callback.onSectionLoadingStateChanged()
                complete = complete && layer.isLoaded
            }
        }
        if (complete) show(false)
        return complete
    }

    private fun loadingType(key: String) = when (key) {
        in identifiers(listOf(AnimationType.CURRENT_MEASUREMENTS)) -> SectionLoadingType.JSON_WEATHER_DATA
        in identifiers(listOf(AnimationType.HAGEL, AnimationType.USER_HAGEL)) -> SectionLoadingType.JSON_HAIL_DATA
        else -> SectionLoadingType.IMAGE
    }

    /**
     * Takes the sections, the latest measured time (the last radar image, which parts past from
     * forecast) and the types the screen may show; reports the whole and the active time range and
     * has the callback start the loaders, once: the callback's loader preloads the screen's sections
     * again, which comes back here.
     */
    override fun startLoadingSections(sections: ArrayList<Section>, time: Long, lastPrecipitationRadar: Long, firstPrecipitationInca: Long,
                                      lastGewitterHagel: Long, firstPrecipitationCosmo: Long, lastPrecipitationType: Long, firstBlitz: Long,
                                      lastBlitz: Long, firstBlitzFlugwetter: Long, lastBlitzFlugwetter: Long, lastPollenMeasurement: Long,
                                      potentialTypes: ArrayList<AnimationType>, type: PreloadingType) {
        this.sections = ArrayList(sections)
        this.potentialTypes = ArrayList(potentialTypes)
        now = lastPrecipitationRadar
        this.time = time
        if (sections.isEmpty()) return
        sections.forEach { it.setRequiredLayers(ArrayList(activeLayers(it))) }
        val active = sections.filter { activeLayers(it).isNotEmpty() }.ifEmpty { sections }
        callback.onTimeRangesChanged(sections.minOf { it.start }, active.minOf { it.start }, active.maxOf { it.end }, sections.maxOf { it.end }, now)
        if (!loadersStarted) {
            loadersStarted = true
            callback.startImageAndSectionLoader()
        }
    }

    override fun stopLoading() {
        stopped = true
        sections.forEach { section -> section.sectionLayerKeys.forEach { section.getSectionLayer(it).cancelLoading() } }
    }
}
