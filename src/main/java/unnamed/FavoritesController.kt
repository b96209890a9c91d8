/*
 * Turns database rows, station lookups and the current measurement into flows for the favourites
 * screen: favourite postcodes, suggested locations without blacklisted ones, clustered chart
 * series, name suggestions and map points. Each private class is a cold Flow that, on collect,
 * collects its upstream through its own FlowCollector, and that collector casts and transforms
 * each value before emitting it downstream. Record rows become WeightInput lists, and the chart
 * series flow clusters these by neighbourhood, scores them by age, aggregates each cluster and
 * normalises the scores. The station measurement passes through distance and value filters into
 * ChartEntry values, and these then map to ChartPoint values through the station lookup.
 */
package unnamed

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class FavoritesController(
    val scoreCalculator: ScoreCalculator, val stationLookup: StationLookup, val database: FavoritesDatabase
) {
    /** The name that the list shows for the user's own position, in the app's language. */
    val labelState = MutableStateFlow("")

    /** The postcodes of the favourites stored with the home screen. */
    val favorites = FavoritesSource(stationLookup)

    /** The postcodes that the user took off the suggested locations. */
    val blacklist: Flow<List<String>> =
        StationIdFlow(database.favoriteBlacklistQueries.selectAll().asFlow().mapToList(Dispatchers.IO))

    /** The suggested forecast locations: the favourites, less the postcodes on the blacklist. */
    val locations: Flow<ForecastLocations> = combine(favorites, blacklist) { favoritePlzs, blacklisted ->
        ForecastLocations(ArrayList(favoritePlzs - blacklisted.toSet()), null)
    }

    /** Reads the favourites' postcodes each time it is collected. */
    class FavoritesSource(private val lookup: StationLookup) : Flow<List<String>> {
        /**
         * Emits one list and completes, so later changes to the lookup reach only new collectors.
         * In the combine behind locations, later blacklist emissions therefore pair with this
         * single favourites list.
         */
        override suspend fun collect(collector: FlowCollector<List<String>>) =
            collector.emit(withContext(Dispatchers.IO) { lookup.items.map { it.toString() } })
    }

    private class StationIdFlow(private val upstream: Flow<List<Any>>) : Flow<List<String>> {
        /**
         * Nothing is read until a collector subscribes, and each collect starts a new collection
         * of the upstream query flow.
         */
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            upstream
                .collect(StationIdMapper(collector))
        }

        private class StationIdMapper<T>(private val collector: FlowCollector<List<String>>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The generic cast is unchecked, so a wrong element type only fails when the map
                // reads plz from that element.
                val idList = (value as List<FavoriteBlacklistKey>)
                    .map { it.plz }
                collector.emit(idList)
            }
        }
    }

    private class ForecastEntryFlow(
        private val upstream: Flow<List<Any>>,
        private val controller: FavoritesController
    ) : Flow<List<WeightInput>> {
        /**
         * Same wrapping as StationIdFlow: the mapper below does the work for each upstream
         * emission.
         */
        override suspend fun collect(collector: FlowCollector<List<WeightInput>>) {
            upstream
                .collect(ForecastEntryMapper(collector, controller))
        }

        private class ForecastEntryMapper<T>(
            private val collector: FlowCollector<List<WeightInput>>,
            fc: FavoritesController
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val inputPoints = (value as List<MeasurementRecord>).map {

                    val timeStamp = Timestamp(it.timestamp)
                    // A point only gets a position when both coordinates are present. Rows missing
                    // either one carry a null point, and the chart series mapper later drops those
                    // inputs.
                    val geoPointMaybe = if (it.latitude != null && it.longitude != null) {
                        GeoPoint(it.latitude, it.longitude)
                    } else null

                    // Keeps the row's own type, unlike StationEntryMapper, which always uses
                    // "open".
                    WeightInput(it.type, timeStamp, geoPointMaybe)
                }

                collector.emit(inputPoints)
            }
        }
    }

    private class MeasurementFlow(
        private val upstream: Flow<List<Any>>,
        private val controller: FavoritesController
    ) : Flow<List<WeightInput>> {
        override suspend fun collect(collector: FlowCollector<List<WeightInput>>) {
            upstream
                .collect(MeasurementMapper(collector, controller))
        }

        private class MeasurementMapper<T>(
            private val collector: FlowCollector<List<WeightInput>>, fc: FavoritesController
        ) : FlowCollector<T> {
            /**
             * Does the same conversion as ForecastEntryMapper, but for MeasurementRecordAlt rows.
             */
            override suspend fun emit(value: T) {
                val inputPoints = (value as List<MeasurementRecordAlt>).map {

                    val timeStamp = Timestamp(it.timestamp)
                    val geoPointMaybe = if (it.latitude != null && it.longitude != null) {
                        GeoPoint(it.latitude, it.longitude)
                    } else null

                    WeightInput(it.type, timeStamp, geoPointMaybe)
                }

                collector.emit(inputPoints)
            }
        }
    }


    private class StationEntryFlow(
        private val upstream: Flow<List<Any>>,
        private val controller: FavoritesController
    ) : Flow<List<WeightInput>> {
        override suspend fun collect(collector: FlowCollector<List<WeightInput>>) {
            upstream
                .collect(StationEntryMapper(collector, controller))
        }

        private class StationEntryMapper<T>(
            private val collector: FlowCollector<List<WeightInput>>,
            fc: FavoritesController
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {

                // App-open events always have coordinates, so every WeightInput built here has a
                // non-null point and survives the null-point filter in ChartSeriesMapper.
                val inputPoints = (value as List<AppOpenEvent>).map {

                    val timeStamp = Timestamp(it.timestamp)
                    val geoPoint = GeoPoint(it.latitude, it.longitude)


                    WeightInput("open", timeStamp, geoPoint)
                }

                collector.emit(inputPoints)
            }
        }

    }


    private class ChartSeriesFlow(
        private val upstream: StationEntryFlow,
        private val controller: FavoritesController
    ) : Flow<List<ChartSeriesPoint>> {
        override suspend fun collect(collector: FlowCollector<List<ChartSeriesPoint>>) {
            upstream
                .collect(ChartSeriesMapper(collector, controller))
        }

        private class ChartSeriesMapper<T>(
            private val collector: FlowCollector<List<ChartSeriesPoint>>,
            private val controller: FavoritesController
        ) : FlowCollector<T> {
            /**
             * Builds chart clusters from one input list in several steps: weighted values,
             * graph-based grouping, removal of small clusters, an age score per point, per-cluster
             * aggregation and scaling so the best cluster scores 1.
             */
            override suspend fun emit(value: T) {
                val inputPoints = value as List<WeightInput>
                val stationLookup = controller.stationLookup

                val weightFactors =
                    listOf(
                        WeightFactor.LatitudeWeight(50.0),
                        WeightFactor.LongitudeWeight(50.0)
                    )
                val valueCalculator = ForecastValueCalculator(weightFactors)

                // The labelling loop below runs over point2Value's indices, and its labels are
                // later zipped with inputPoints by position, so the two lists are expected to line
                // up.
                val point2Value = valueCalculator.computeAll(inputPoints)

                // Worked example: 150 inputs give 2, 500 give 5, and 1500 give 20. Ten or fewer
                // and 11 to 200 both give 2.
                val estimatedClusterCount = when (inputPoints.size) {
                    in 0..10 -> 2
                    in 11..200 -> 2
                    in 201..1000 -> 5
                    else -> 20
                }

                val graph = ClusterGraph(point2Value, estimatedClusterCount)


                // Counter for cluster ids. The pre-increment below makes the first cluster 1.
                var clusterLabel = 0
                val labels = graph.labels

                // grow a new cluster from every still unvisited point over its neighbourhood
                point2Value.indices.forEach {
                    // Points already labelled by an earlier cluster's search are skipped, so each
                    // point is labelled only once.
                    if (labels[it] != ClusterLabel.Unvisited) return@forEach
                    val neighbourhood = graph.neighbours(it)
                    val currentLabel = ClusterLabel.Cluster(++clusterLabel)
                    labels[it] = currentLabel

                    // A breadth-first search seeded with the start point's neighbours. A neighbour
                    // may be queued more than once, but the Unvisited check below labels it only
                    // the first time.
                    val pointsQueue = ArrayDeque(neighbourhood)

                    while (pointsQueue.isNotEmpty()) {
                        val pointIndexToVisit = pointsQueue.removeFirst()

                        if (labels[pointIndexToVisit] == ClusterLabel.Unvisited) {
                            labels[pointIndexToVisit] = currentLabel

                            val pointNeighbors = graph.neighbours(pointIndexToVisit)
                            // Only unvisited neighbours are queued, so the search stops once the
                            // cluster has no unlabelled neighbours left.
                            val newIndices = pointNeighbors.filter { labels[it] == ClusterLabel.Unvisited }

                            pointsQueue.addAll(newIndices)
                        }
                    }
                }


                // clusters smaller than the graph's minimum size count as noise
                val clusterMap = labels.groupBy { it }
                // Collects the labels of every group smaller than graph.minSize, for example a
                // cluster of 2 points when minSize is 3.
                val noiseClusters = clusterMap.mapNotNull { clusterEntry ->
                    if (clusterEntry.value.size < graph.minSize) {
                        return@mapNotNull clusterEntry.key
                    }
                    null
                }


                // Relabels every point of a too-small cluster as Noise and keeps all other labels,
                // in the same order as the inputs.
                val sanitizedClusters = labels.map { clusterLabel ->
                    if (clusterLabel in noiseClusters) ClusterLabel.Noise else clusterLabel
                }.toTypedArray()


                // Ages are measured from now in years, and the score is max(0, 1 - years / 1.5). A
                // timestamp 0.75 years ago scores 0.5, one 1.5 or more years ago scores 0, and
                // a future timestamp gives negative years and a score above 1 (0.75 years ahead scores
                // 1.5).
                val nowSeconds = System.currentTimeMillis() / 1000.0
                // Whole seconds of the timestamp are subtracted from a fractional "now", and a
                // year is counted as 365 days.
                val desiredDistribution = inputPoints.map { input ->
                    val seconds = nowSeconds - input.timestamp.calendar.timeInMillis / 1000L
                    val years = (seconds / (3600.0 * 24.0 * 365.0))
                    val score = max(0.0, 1.0 - years / 1.5)
                    score
                }


                // zip stops at the shorter list, so any inputs without a label are dropped here.
                val point2Cluster = inputPoints
                    .zip(sanitizedClusters) { a, b -> a to b }

                val pointClusterDistribution = point2Cluster
                    .zip(desiredDistribution)
                    .filter {
                        // Points without a position are removed, and this keeps the later !! on
                        // point from failing.
                        it.first.first.point != null
                    }


                val averagedClusters =
                    pointClusterDistribution.map {

                        val startEndGeoPoint = it.first.first.point!!

                        // Each kept point starts as a one-count series point whose center and
                        // bounds are both its own position. The mean of (0,0) and the "notSet"
                        // label are replaced in the aggregation below.
                        ChartSeriesPoint(
                            it.first.second,
                            it.second,
                            1,
                            "notSet",
                            startEndGeoPoint,
                            startEndGeoPoint,
                            GeoPoint(0.0, 0.0)
                        )
                    }
                        .filter { it.cluster != ClusterLabel.Noise }
                        .groupBy { it.cluster }
                        .map {

                            // The center is the element at index size/2 of the sorted latitudes,
                            // and the longitudes are sorted on their own, so the center need not
                            // be an actual point. Example: latitudes 48, 49, 50, 51 give index 2,
                            // which is 50.
                            val centerLat =
                                it.value.map { it.center.latitude }.sorted()[it.value.size / 2]
                            val centerLon =
                                it.value.map { it.center.longitude }.sorted()[it.value.size / 2]

                            // Bounds hold the largest latitude and largest longitude of the
                            // cluster. Groups from groupBy are never empty, so maxOrNull always
                            // returns a value here.
                            val boundLat = it.value.map { it.bounds.latitude }.maxOrNull()!!
                            val boundLon = it.value.map { it.bounds.longitude }.maxOrNull()!!

                            val meanLat = it.value.map { it.center.latitude }.average()
                            val meanLon = it.value.map { it.center.longitude }.average()

                            // A cluster's value is the sum of its points' age scores, and its
                            // count is the number of points in it.
                            ChartSeriesPoint(
                                it.key,
                                it.value.sumOf { it.value },

                                it.value.sumOf { it.count },
                                stationLookup.formatRange(centerLat, centerLon),
                                GeoPoint(centerLat, centerLon),
                                GeoPoint(boundLat, boundLon),
                                GeoPoint(meanLat, meanLon)
                            )
                        }


                val clusterComparator = ChartSeriesComparator()

                // The order comes from ChartSeriesComparator. The scaling below keeps this order
                // unchanged.
                val sortedClusters = averagedClusters.sortedWith(clusterComparator)

                // The largest cluster value is the divisor. The 0.02 fallback only applies when
                // the list is empty, and then nothing is divided.
                val normalizingConstant = sortedClusters.maxOfOrNull { it.value } ?: 0.02

                // Example: cluster values 3.0 and 1.5 become 1.0 and 0.5.
                val transformedClusterList = sortedClusters.map {
                    ChartSeriesPoint(
                        it.cluster,
                        it.value / normalizingConstant,
                        it.count,
                        it.label,
                        it.center,
                        it.bounds,
                        it.mean
                    )
                }

                collector.emit(transformedClusterList)
            }
        }
    }


    private class StationNameFlow(
        private val upstream: Flow<Any?>,
        private val controller: FavoritesController
    ) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            upstream
                .collect(StationNameMapper(collector, controller))
        }

        private class StationNameMapper<T>(
            private val collector: FlowCollector<List<String>>,
            private val controller: FavoritesController
        ) : FlowCollector<T> {
            /**
             * Ranks station names by their summed values and emits at most four of them.
             */
            override suspend fun emit(value: T) {
                val labeledValues = value as List<StationValue>

                val suggestValues = labeledValues.map { it.value }
                // Four fixed names are appended with a value of 0.0 each, so even an empty input
                // yields four suggestions.
                val suggestNames =
                    labeledValues.map { it.name } + listOf("SMA", "OTL", "GVE", "BER")
                val padZeros = listOf("SMA", "OTL", "GVE", "BER").map { 0.0 }
                // Values and names pair up by position. The four zeros line up with the four
                // appended names.
                val nameValues = (suggestValues + padZeros).zip(suggestNames)

                // Duplicate names merge and their values add up. Example: ("SMA", 2.0) from the
                // input plus the appended ("SMA", 0.0) gives ("SMA", 2.0).
                val nameValuesTransformed = nameValues.groupBy { it.second }
                    .map { Pair(it.key, it.value.sumOf { it.first }) }

                // The order is set by PairValueComparator. Only the names are kept after sorting.
                val nameValuesSorted =
                    nameValuesTransformed.sortedWith(PairValueComparator()).map { it.first }

                val nameValueSuggestions = nameValuesSorted.distinct().take(4)

                collector.emit(nameValueSuggestions)
            }
        }
    }


    private class ChartEntryFlow(
        private val upstream: StateFlow<StationMeasurement?>,
        private val controller: FavoritesController
    ) : Flow<ChartEntry?> {
        override suspend fun collect(collector: FlowCollector<ChartEntry?>) {
            upstream
                .collect(ChartEntryFilter(collector, controller))
        }

        private class ChartEntryFilter<T>(
            private val collector: FlowCollector<ChartEntry?>,
            private val controller: FavoritesController
        ) : FlowCollector<T> {
            /**
             * Maps a measurement to a ChartEntry for its station when it lies near that station's
             * point. Otherwise, and for a null measurement, it emits null.
             */
            override suspend fun emit(value: T) {
                val stationLookup = controller.stationLookup
                val stationMeasurement = value as StationMeasurement?


                val chartInsertValue = stationMeasurement
                    ?.let { closedMeasurement ->
                        val queried = closedMeasurement.location

                        val sanitizedMeasurementLocation = stationLookup
                            .formatRange(
                                closedMeasurement.location.latitude,
                                closedMeasurement.location.longitude
                            )

                        // The string from formatRange is parsed as an index into the lookup. A
                        // string that is not an integer makes toInt throw NumberFormatException.
                        val sanitizedPoint =
                            stationLookup.getItem(sanitizedMeasurementLocation.toInt())

                        val distance = closedMeasurement.location.distanceTo(sanitizedPoint)

                        // The negated test also rejects a NaN distance, because NaN < 17.0 is
                        // false.
                        if (!(distance < 17.0)) return@let null

                        // sanitized location

                        val sanitizedLocation = stationLookup
                            .formatRange(
                                queried.latitude,
                                queried.longitude
                            )


                        // Every entry built here gets the fixed value 10.0, which passes the 0.01
                        // threshold in ChartPointMapper.
                        ChartEntry(sanitizedLocation, 10.0, stationLookup.getLabel(sanitizedLocation.toInt()))
                    }

                collector.emit(chartInsertValue)
            }
        }
    }


    private class MeasurementFilterFlow(
        private val upstream: StateFlow<StationMeasurement?>,
        private val controller: FavoritesController
    ) : Flow<StationMeasurement?> {
        override suspend fun collect(collector: FlowCollector<StationMeasurement?>) {
            upstream
                .collect(MeasurementFilter(collector, controller))
        }

        private class MeasurementFilter<T>(
            private val collector: FlowCollector<StationMeasurement?>,
            private val controller: FavoritesController
        ) : FlowCollector<T> {
            /**
             * Forwards the measurement itself, or null, using the same station lookup and 17.0
             * distance cut as ChartEntryFilter, plus a closeness test.
             */
            override suspend fun emit(value: T) {
                val stationLookup = controller.stationLookup
                val stationMeasurement = value as StationMeasurement?


                val chartInsertMeasurementValue = stationMeasurement
                    ?.let { closedMeasurement ->
                        val sanitizedMeasurementLocation = stationLookup
                            .formatRange(
                                closedMeasurement.location.latitude,
                                closedMeasurement.location.longitude
                            )

                        val sanitizedPoint =
                            stationLookup.getItem(sanitizedMeasurementLocation.toInt())

                        val distance = closedMeasurement.location.distanceTo(sanitizedPoint)

                        val sanitizedMeasurementValue =
                            stationLookup.getValue(sanitizedMeasurementLocation.toInt())

                        // Null when the measurement has no value. In that case only the distance
                        // test can keep it.
                        val measurementValueDifference =
                            closedMeasurement.value?.let {
                                abs(closedMeasurement.value.toDouble() - sanitizedMeasurementValue)
                            }

                        // keep nearby measurements that lie away from the station point or differ strongly from its value
                        if (
                            distance < 17.0 &&
                            (distance > 1.5 ||
                                    (measurementValueDifference != null &&
                                            measurementValueDifference > 200))
                        ) {
                            // Examples: a distance of 5.0 is kept, a distance of 1.0 with a value
                            // difference of 250 is kept, and a distance of 1.0 with no value is
                            // dropped.
                            return@let closedMeasurement
                        }

                        null
                    }
                collector.emit(chartInsertMeasurementValue)
            }

        }
    }


    private class ChartPointFlow(
        private val upstream: Flow<Any?>,
        private val controller: FavoritesController
    ) : Flow<List<ChartPoint>> {
        override suspend fun collect(collector: FlowCollector<List<ChartPoint>>) {
            upstream
                .collect(ChartPointMapper(collector, controller))
        }

        private class ChartPointMapper<T>(
            private val collector: FlowCollector<List<ChartPoint>>,
            private val controller: FavoritesController
        ) : FlowCollector<T> {
            /**
             * Turns chart entries into map points, each with its station's label and position.
             */
            override suspend fun emit(value: T) {
                val stationLookup = controller.stationLookup
                val chartEntries = value as List<ChartEntry>

                // Entries with a value of 0.01 or less are dropped before any lookup is made.
                val chartInsert = chartEntries
                    .filter { it.value > 0.01 }
                    .map {
                        val idx = it.id.toInt()
                        val point = stationLookup.getItem(idx)
                        val title = stationLookup.getLabel(idx)
                        // Longitude is passed before latitude, and the entry id is kept as the
                        // last argument.
                        ChartPoint(title, point.longitude, point.latitude, it.id)
                    }

                collector.emit(chartInsert)
            }
        }
    }
}
