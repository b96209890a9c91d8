package ch.admin.meteoswiss.shared.map

import io.ralmetra.layer.animation.animation.AnimationLayerCallbackInterface
import io.ralmetra.layer.animation.animation.AnimationOverviewModel
import io.ralmetra.layer.animation.animation.AnimationRange
import io.ralmetra.layer.animation.animation.AnimationStateUpdate
import io.ralmetra.mapscore.shared.map.MapInterface

/**
 * The time logic of the weather animation on the map: the time steps that the overview's sections
 * hold for the active types, the current time snapped to them, the next step while the animation
 * plays, and the types that have data. Loading and drawing the layers is the map renderer's, whose
 * stand-in draws nothing; the overview's time span, ranges and the shown step go to the layer
 * callback.
 */
class AnimationLayerManager(private val callback: AnimationLayerCallbackInterface) : AnimationLayerManagerInterface() {
    private var overview: AnimationOverviewModel? = null
    private var activeTypes: Set<AnimationType> = emptySet()
    private var time = 0L
    private var elapsed = 0L
    private var shown: AnimationStateUpdate? = null

    /** One step of the active types: when it is, which layer file holds it and its section's product. */
    private class Step(val time: Long, val identifier: String, val timeStep: Long, val product: String?)

    private fun steps(): List<Step> {
        val identifiers = getBackendIdentifiers(HashSet(activeTypes))
        return overview?.data.orEmpty().flatMap { section ->
            section.files.filterKeys { it in identifiers }.flatMap { (identifier, file) ->
                if (file.timeStep <= 0L) emptyList()
                else (section.start..section.end step file.timeStep).map { Step(it, identifier, file.timeStep, section.product) }
            }
        }.sortedBy { it.time }.distinctBy { it.time }
    }

    /** Adding the layers to the map and their dark colours belong to drawing, which the renderer's stand-in does not do. */
    override fun addToMap(mapInterface: MapInterface) {
    }

    /** Shows the last step at or before the time (the first step before all of them) and reports it when it changes. */
    override fun setTime(time: Long) {
        this.time = time
        val steps = steps()
        val step = steps.lastOrNull { it.time <= time } ?: steps.firstOrNull() ?: return
        val update = AnimationStateUpdate(step.time, null, step.identifier, step.identifier, step.timeStep, step.product)
        if (update != shown) {
            shown = update
            callback.stateChanged(update)
        }
    }

    /** Reports the overview again: its time span and, per layer, the ranges it has data in. */
    override fun forceReload() {
        val overview = overview ?: return
        val sections = overview.data
        if (sections.isEmpty()) return
        val start = sections.minOf { it.start }
        callback.overviewLoaded(null, start, sections.maxOf { it.end }, overview.now ?: overview.lastPrecipitationRadar ?: start)
        sections.flatMap { it.files.keys }.distinct().forEach { identifier ->
            callback.dataLoaded(identifier, sections.filter { identifier in it.files }.mapTo(ArrayList()) { AnimationRange(it.start, it.end) })
        }
    }

    override fun setOverview(overview: AnimationOverviewModel) {
        this.overview = overview
        shown = null
        forceReload()
        setTime(if (time == 0L) overview.now ?: overview.lastPrecipitationRadar ?: 0L else time)
    }

    override fun setOverviewWithTypes(overview: AnimationOverviewModel, types: HashSet<AnimationType>) {
        activeTypes = types
        setOverview(overview)
    }

    override fun setDarkMode(enabled: Boolean) {
    }

    override fun setActiveTypes(types: HashSet<AnimationType>) {
        activeTypes = HashSet(types)
        setTime(time)
    }

    /**
     * Adds the elapsed milliseconds of the playing animation; each full step interval moves to
     * the next time step, from the last back to the first. Returns the time now shown.
     */
    override fun nextTimeStep(duration: Long): Long {
        val steps = steps()
        if (steps.isEmpty()) return time
        elapsed += duration
        while (elapsed >= STEP_INTERVAL) {
            elapsed -= STEP_INTERVAL
            time = (steps.firstOrNull { it.time > time } ?: steps.first()).time
        }
        setTime(time)
        return shown?.time ?: time
    }

    override fun getBackendIdentifiers(types: HashSet<AnimationType>): ArrayList<String> =
        AnimationLayerConstantsInterface.getBackendIdentifiers(ArrayList(types))

    override fun getTypesWithData(): HashSet<AnimationType> {
        val identifiers = overview?.data.orEmpty().flatMapTo(HashSet()) { it.files.keys }
        return AnimationType.values().filterTo(HashSet()) { type ->
            getBackendIdentifiers(hashSetOf(type)).any { it in identifiers }
        }
    }

    /** The layers' shader configurations belong to drawing, which the renderer's stand-in does not do. */
    override fun resetAnimationLayerConfigs() {
    }

    companion object {
        /** Milliseconds of playing animation that each time step is shown. */
        const val STEP_INTERVAL = 500L
    }
}
