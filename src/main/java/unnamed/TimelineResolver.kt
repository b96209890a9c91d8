/*
 * Turns stored report entries into AppInsights events and fills gaps in weekly history by
 * backdating. resolveGroups groups entries by name and picks a path by each group's first kind.
 * USAGE and STATE groups go through resolveBackdated, which walks the week starts from
 * computeWeekStart. computeWeekStart uses the clock, the configured history length and the last
 * fetched timestamp for the name to decide how far back to go. Weeks without an entry reuse the
 * list built for the week handled just before, with fresh timestamps.
 */
package unnamed

import java.time.DayOfWeek
import kotlin.random.Random
import kotlin.random.nextLong
import kotlin.time.Duration.Companion.hours
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

internal class TimelineResolver(private val store: AppConfig, private val source: ReportDataFetcher, private val clock: Clock, private val logger: UploadLogger) {

    /**
     * Builds events for every week start of s, newest first. A week with a stored entry restamps
     * that entry's events, and any other week copies the previous week's list under strategy h, so
     * weeks without entries before the first stored one produce nothing.
     */
    suspend fun resolveBackdated(s: String, g: List<ReportEntry>, h: BackdateStrategy): List<AppInsightsEvent> {
        val k = h

        val tag = logger.name()
        if (logger.config.level() <= LogLevel.Info)
            logger.log(LogLevel.Info, tag, "Backdating $s with strategy $h", null)
        val iterable: List<LocalDate> = computeWeekStart(s)

        // Indexes entries by descriptor date; when two entries share a date, the later one wins.
        val map = LinkedHashMap<Any, ReportEntry>()
        for (o in g) {
            map[o.descriptor.date] = o
        }

        var acc = Accumulator(emptyList(), emptyList())
        for (bm in iterable) {
            // random point within the first hour of the day
            val offset = Random.nextLong(0L..1.hours.inWholeMilliseconds)
            val l1 = bm.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() + offset
            val gc = map[bm]
            val c2 = gc?.events
            val list = if (gc != null && c2 != null) {
                c2.map { item ->
                    item.copy(timestamp = l1)
                }
            } else {
                // No entry for this week, so the list from the previous iteration is copied; on
                // the first week that list is empty.
                when (k) {
                    BackdateStrategy.USAGE -> {
                        // USAGE copies keep every key but reset the values to empty strings, 0,
                        // 0.0f and false, so the week shows no usage.
                        val b1 = acc.previous
                        b1.map { lc ->
                            val map1 = LinkedHashMap<String, String>()
                            for (entry in lc.stringValues.entries) {
                                val str = entry.key
                                val result: String = ""
                                map1[str] = result
                            }
                            val map2 = LinkedHashMap<String, Int>()
                            for (entry in lc.intValues.entries) {
                                val str = entry.key
                                val result: Int = 0
                                map2[str] = result
                            }
                            val map3 = LinkedHashMap<String, Float>()
                            for (entry in lc.floatValues.entries) {
                                val str = entry.key
                                val result: Float = 0.0f
                                map3[str] = result
                            }
                            val map4 = LinkedHashMap<String, Boolean>()
                            for (entry in lc.booleanValues.entries) {
                                val str = entry.key
                                val result: Boolean = false
                                map4[str] = result
                            }
                            lc.copy(
                                timestamp = l1,
                                stringValues = map1,
                                intValues = map2,
                                floatValues = map3,
                                booleanValues = map4,
                            )
                        }
                    }

                    // STATE carries the previous week's events forward unchanged except for the
                    // timestamp.
                    BackdateStrategy.STATE -> acc.previous.map { item ->
                        item.copy(timestamp = l1)
                    }
                }
            }
            // result collects every week's events in order, while previous holds only this week's
            // list for the next iteration.
            val list1 = acc.result + list
            acc = Accumulator(list1, list)
        }
        return acc.result
    }

    /**
     * Returns the Monday of the current UTC week and each earlier Monday, stopping before the
     * lower bound h. For example, with historyDays 13 and no fetched timestamp, h is 14 days ago.
     * On a Thursday, the Mondays 3 and 10 days back qualify, and the one 17 days back does not.
     */
    suspend fun computeWeekStart(s: String): List<LocalDate> {
        val g = clock.now().toLocalDateTime(TimeZone.UTC).date
        val earliest = g.minus(DatePeriod(0, 0, store.historyDays + 1))
        val last = source.fetchTimestamp(s)?.date
        // A fetched date older than the history window, or no fetched date, falls back to the
        // start of the window.
        val h = if (last != null && last >= earliest) last else earliest
        val dayOfWeek: DayOfWeek = g.dayOfWeek
        // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so ordinal is the number of days
        // since Monday.
        val i2 = dayOfWeek.value - 1
        val ordinal = DayOfWeek.entries[i2].ordinal
        // start of the current week, then one week back at a time down to the lower bound
        return generateSequence(g.minus(DatePeriod(0, 0, ordinal))) { it.minus(DatePeriod(0, 0, 7)) }
            .takeWhile { it >= h }
            .toList()
    }

    suspend fun resolveGroups(list: List<ReportEntry>): List<AppInsightsEvent> {
        // Groups keep the order in which their names first appear.
        val map = LinkedHashMap<String, MutableList<ReportEntry>>()
        for (o in list) {
            val a1 = o.name
            val bucket = map.getOrPut(a1) { ArrayList() }
            bucket.add(o)
        }

        val result = ArrayList<AppInsightsEvent>()
        for ((key, value) in map) {
            val list1 = value.map { it.descriptor.kind }
            // toSet keeps insertion order, so this is the first entry's kind; a group always holds
            // at least one entry, so first() cannot fail.
            val kind = list1.toSet().toList().first()
            val a1 = kind == Kind.USAGE
            val list2: List<AppInsightsEvent> = if (a1) {
                resolveBackdated(
                    key,
                    value,
                    BackdateStrategy.USAGE,
                )
            } else if (kind != Kind.STATE) {
                // Kinds other than USAGE and STATE pass their stored events through unchanged,
                // without backdating.
                val list3 = ArrayList<AppInsightsEvent>()
                for (item in value) list3.addAll(item.events)
                list3
            } else {
                resolveBackdated(
                    key,
                    value,
                    BackdateStrategy.STATE,
                )
            }
            result.addAll(list2)
        }
        return result
    }
}
