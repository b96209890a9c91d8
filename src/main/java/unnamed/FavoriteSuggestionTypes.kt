package unnamed

import java.util.Calendar

// The values that FavoritesController computes its suggested locations from.

/** A moment, as a calendar in the device's time zone. */
class Timestamp(millis: Long) {
    /** Now. */
    constructor() : this(System.currentTimeMillis())

    val calendar: Calendar = Calendar.getInstance().apply { timeInMillis = millis }
}

/** One use of a location: what it was (an opened postcode, an app start), when and where. */
class WeightInput(val type: String, val timestamp: Timestamp, val point: GeoPoint?)

/** A stored opening of a postcode, with where the user was. */
class MeasurementRecord(val type: String, val timestamp: Long, val latitude: Double?, val longitude: Double?)

/** A stored opening of a mountain or station, with where the user was. */
class MeasurementRecordAlt(val type: String, val timestamp: Long, val latitude: Double?, val longitude: Double?)

/** Which cluster a point belongs to while the clusters grow. */
sealed class ClusterLabel {
    object Unvisited : ClusterLabel()
    object Noise : ClusterLabel()
    data class Cluster(val number: Int) : ClusterLabel()
}

/** A cluster of uses: its label, weight, number of uses, nearest postcode, centre, bounds and mean. */
class ChartSeriesPoint(
    val cluster: ClusterLabel,
    val value: Double,
    val count: Int,
    val label: String,
    val center: GeoPoint,
    val bounds: GeoPoint,
    val mean: GeoPoint
)

/** The heaviest cluster first. */
typealias ChartSeriesComparator = TemperatureDescendingComparator<ChartSeriesPoint>

/** The pair with the larger value first. */
class PairValueComparator<T> : Comparator<Pair<T, Double>> {
    override fun compare(a: Pair<T, Double>, b: Pair<T, Double>) = b.second.compareTo(a.second)
}

/** A named value (a station's name and its weight). */
class StationValue(val name: String, val value: Double)

/** A measured position, with a height where one is known. */
class StationMeasurement(val location: GeoPoint, val value: Number?)

/**
 * The neighbourhoods of weighted points (each a list of weights, e.g. distances in units of 50 km):
 * points closer than one unit are neighbours, and a cluster needs [minSize] points.
 */
class ClusterGraph(points: List<*>, val minSize: Int) {
    private val points = points.map { (it as List<*>).map { value -> value as Double } }
    val labels: Array<ClusterLabel> = Array(points.size) { ClusterLabel.Unvisited }

    fun neighbours(index: Int): List<Int> = points.indices.filter { other ->
        other != index && Math.sqrt(points[index].zip(points[other]) { a, b -> (a - b) * (a - b) }.sum()) <= 1.0
    }
}
