package ch.admin.meteoswiss.shared.kurzfrist_gps

import ch.admin.meteoswiss.shared.general.CoordinateHelper
import ch.admin.meteoswiss.shared.map.MapViewRenderer
import ch.admin.meteoswiss.shared.map.MetadataDatabase
import kotlin.math.floor

/**
 * The square of the Swiss grid (CH1903) that a position lies in, whose zip holds the short-term
 * forecast: 10 km a side on the home screen, 20 km elsewhere. Its images (CODES.png and the
 * precipitation steps) have one pixel per 100 m, the top row at the north edge.
 */
internal class Quadrant(val east: Float, val north: Float, val sizeMeters: Int) {
    val originEast = floor(east / sizeMeters).toInt() * sizeMeters
    val originNorth = floor(north / sizeMeters).toInt() * sizeMeters

    /** e.g. "q10_680_240" for the 10 km square whose south-west corner is at E 680 km, N 240 km. */
    val identifier = "q${sizeMeters / 1000}_${originEast / 1000}_${originNorth / 1000}"

    val pixelX get() = floor((east - originEast) / PIXEL_METERS).toInt()
    val pixelY get() = floor((originNorth + sizeMeters - north) / PIXEL_METERS).toInt()

    companion object {
        const val PIXEL_METERS = 100f

        fun of(latitude: Double, longitude: Double, isHomescreen: Boolean): Quadrant {
            val position = CoordinateHelper.getPositionCh1903FromWgs84(latitude, longitude)
            return Quadrant(position[0], position[1], if (isHomescreen) 10_000 else 20_000)
        }
    }
}

/**
 * The short-term forecast at the user's position. A position names its quadrant; a new quadrant
 * is handed to the delegate to load its zip, and once loaded the phrase code and the precipitation
 * steps are read at the position's pixel. The nearest postcode, station and webcams come from the
 * metadata database; the graph timeline moves one 5-minute step per animation step.
 */
internal class KurzfristGpsManagerImpl(
    private val metadataDatabase: MetadataDatabase,
    private val delegate: KurzfristGpsDelegate,
    private val mapViewRenderer: MapViewRenderer,
    private val isHomescreen: Boolean
) : KurzfristGpsManager() {
    private var quadrant: Quadrant? = null
    private var loadedQuadrant: String? = null
    private var showRadar = true
    private var steps = 0
    private var step = 0
    private var elapsed = 0L

    override fun setShowRadar(showRadar: Boolean) {
        this.showRadar = showRadar
    }

    override fun setPosition(latitude: Double, longitude: Double) {
        val previous = quadrant?.identifier
        val current = Quadrant.of(latitude, longitude, isHomescreen)
        quadrant = current
        mapViewRenderer.setPosition(current.east, current.north)
        delegate.updateNearbyViews(arrayListOf(metadataDatabase.getNearestPlz(latitude, longitude)),
            arrayListOf(metadataDatabase.getNearestWeatherstation(latitude, longitude)))
        delegate.updateWebcams(metadataDatabase.getClosestWebcams(latitude, longitude, MAX_WEBCAMS))
        when (current.identifier) {
            previous -> if (loadedQuadrant == previous) readPosition()
            else -> delegate.startLoadingZip(current.identifier)
        }
    }

    override fun setPositionNewHeader(latitude: Double, longitude: Double, plz: String?, height: Float?) {
        setPosition(latitude, longitude)
        if (plz != null) {
            delegate.startLoadingShorttermGraphFromPlz(plz, height)
        } else {
            delegate.startLoadingShorttermGraph(quadrant!!.identifier, height)
        }
    }

    /** The colour maps only serve drawing the radar, which the map renderer's stand-in does not do. */
    override fun reloadColorMaps() {
    }

    override fun nextTimestep(elapsedMilliseconds: Long) {
        if (!showRadar || steps == 0) return
        elapsed += elapsedMilliseconds
        while (elapsed >= STEP_MILLIS) {
            elapsed -= STEP_MILLIS
            step = (step + 1) % steps
            if (step == 0) delegate.restartWeatherAnimation()
        }
        drawTimeline()
    }

    override fun finishedLoadingZip(quadrantId: String, isCron: Boolean) {
        if (quadrantId != quadrant?.identifier) return
        loadedQuadrant = quadrantId
        readPosition()
        if (!isCron) {
            restartGraphAnimation()
            delegate.startAnimation()
        }
    }

    override fun restartGraphAnimation() {
        step = 0
        elapsed = 0L
        if (steps > 0) drawTimeline()
    }

    /** Reads the phrase code (the red channel of CODES.png) and the precipitation steps at the position's pixel. */
    private fun readPosition() {
        val q = quadrant ?: return
        val code = delegate.getPhraseValue(q.pixelX, q.pixelY) shr 16 and 0xFF
        delegate.updatePhrase(KurzfristGpsWeather(code))
        val graph = delegate.getPrecipitationValues(q.pixelX, q.pixelY)
        val times = graph.precipitation5Min.map { it.timestamp }
        steps = times.size
        if (steps > 0) delegate.drawGraph(graph, times.minOrNull()!!, times.maxOrNull()!! + FIVE_MINUTES)
    }

    private fun drawTimeline() {
        delegate.drawGraphTimeline(step.toDouble() / steps, (step + 1).toDouble() / steps)
    }

    companion object {
        const val MAX_WEBCAMS = 3
        const val STEP_MILLIS = 500L
        const val FIVE_MINUTES = 5 * 60_000L
    }
}
