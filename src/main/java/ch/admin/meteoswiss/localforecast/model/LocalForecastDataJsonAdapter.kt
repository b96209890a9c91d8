/*
 * Converts LocalForecastData to and from a JSON object with six named keys. fromJson reads keys in
 * any order into local variables and rejects an explicit null for every non-null property. It also
 * records in a bit mask which of the two defaulted list properties were present. When both were
 * present it calls the constructor directly; otherwise it calls the Kotlin default-argument
 * constructor, found once by reflection and cached, so absent lists get their empty defaults.
 * toJson writes all six keys in a fixed order through the same per-type adapters.
 */
package ch.admin.meteoswiss.localforecast.model

import ch.admin.meteoswiss.net.model.DayForecast
import ch.admin.meteoswiss.net.model.LauncherCurrentWeather
import ch.admin.meteoswiss.shared.general.WarnOverviewEntry
import ch.admin.meteoswiss.shared.graphs.ClimateGraphData
import ch.admin.meteoswiss.shared.graphs.FavoriteGraphData
import ch.admin.meteoswiss.shared.map.WarningEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("unused")
class LocalForecastDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocalForecastData>() {
    /**
     * The indexes that selectName returns match the when branches in fromJson, from 0 for
     * currentWeather through 5 for klimaGraph.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("currentWeather", "forecast", "warningsOverview", "warnings", "graph",
                "klimaGraph")

    /**
     * Caches the reflected default-argument constructor; Volatile makes a value cached by one
     * thread visible to others, and a race only looks it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<LocalForecastData>? = null

    /**
     * Each delegate adapter is fetched from moshi once, when this adapter is built, and is reused
     * for every read and write.
     */
    private val launcherCurrentWeatherAdapter: JsonAdapter<LauncherCurrentWeather> =
            moshi.adapter(LauncherCurrentWeather::class.java, emptySet(), "currentWeather")

    private val listOfDayForecastAdapter: JsonAdapter<List<DayForecast>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
          DayForecast::class.java), emptySet(), "forecast")

    private val listOfWarnOverviewEntryAdapter: JsonAdapter<List<WarnOverviewEntry>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
          WarnOverviewEntry::class.java), emptySet(), "warningsOverview")

    private val listOfWarningEntryAdapter: JsonAdapter<List<WarningEntry>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
          WarningEntry::class.java), emptySet(), "warnings")

    private val favoriteGraphDataAdapter: JsonAdapter<FavoriteGraphData> =
            moshi.adapter(FavoriteGraphData::class.java, emptySet(), "graph")

    private val nullableClimateGraphDataAdapter: JsonAdapter<ClimateGraphData?> =
            moshi.adapter(ClimateGraphData::class.java, emptySet(), "klimaGraph")

    override fun fromJson(reader: JsonReader): LocalForecastData? {
        var currentWeather: LauncherCurrentWeather? = null
        var forecast: List<DayForecast>? = null
        var warningsOverview: List<WarnOverviewEntry>? = null
        var warnings: List<WarningEntry>? = null
        var graph: FavoriteGraphData? = null
        var klimaGraph: ClimateGraphData? = null
        // A set bit i means constructor parameter i still needs its default. Starting at -1 sets
        // all 32 bits, and only bits 2 (warningsOverview) and 3 (warnings) are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    currentWeather = launcherCurrentWeatherAdapter.fromJson(reader)
                    if (currentWeather == null) {
                        // unexpectedNull reports a key that is present with a null value, unlike
                        // missingProperty below, which reports an absent key.
                        throw unexpectedNull("currentWeather", "currentWeather", reader)
                    }
                }
                1 -> {
                    forecast = listOfDayForecastAdapter.fromJson(reader)
                    if (forecast == null) {
                        throw unexpectedNull("forecast", "forecast", reader)
                    }
                }
                2 -> {
                    warningsOverview = listOfWarnOverviewEntryAdapter.fromJson(reader)
                    if (warningsOverview == null) {
                        throw unexpectedNull("warningsOverview", "warningsOverview",
                            reader)
                    }
                    // Mark "warningsOverview" as present (clear default bit 2).
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    warnings = listOfWarningEntryAdapter.fromJson(reader)
                    if (warnings == null) {
                        throw unexpectedNull("warnings", "warnings", reader)
                    }
                    // Mark "warnings" as present (clear default bit 3).
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    graph = favoriteGraphDataAdapter.fromJson(reader)
                    if (graph == null) {
                        throw unexpectedNull("graph", "graph", reader)
                    }
                }
                5 -> {
                    // There is no null check here: klimaGraph is nullable, so both a null result
                    // and an absent key leave it null.
                    klimaGraph = nullableClimateGraphDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Here both list bits are cleared: -1 with bits 2 and 3 off is 0xfffffff3. Every defaulted
        // property was read, so the plain constructor suffices and the !! calls cannot fail.
        return if (mask0 == 0xfffffff3.toInt()) {
            @Suppress("UNCHECKED_CAST")
            LocalForecastData(
                currentWeather = currentWeather ?: throw missingProperty("currentWeather",
            "currentWeather", reader),
                forecast = forecast ?: throw missingProperty("forecast", "forecast",
                    reader),
                graph = graph ?: throw missingProperty("graph", "graph", reader),
                klimaGraph = klimaGraph,
                warningsOverview = warningsOverview!!,
                warnings = warnings!!
            )
        } else {
            // This branch runs when some default is needed; for example, if only warnings is
            // present the mask is 0xfffffff7. The synthetic constructor takes the six values, the
            // mask and a marker, and substitutes emptyList for each parameter whose bit is still
            // set.
            val localConstructor = this.constructorRef ?:
            LocalForecastData::class.java.getDeclaredConstructor(
                LauncherCurrentWeather::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                FavoriteGraphData::class.java,
                ClimateGraphData::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // A null passed for warningsOverview or warnings is ignored when its mask bit is set,
            // because the default replaces it; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                currentWeather ?: throw missingProperty("currentWeather", "currentWeather", reader),
                forecast ?: throw missingProperty("forecast", "forecast", reader),
                warningsOverview,
                warnings,
                graph ?: throw missingProperty("graph", "graph", reader),
                klimaGraph,
                mask0,
                null)
        }
    }

    /**
     * 39 is only the builder's starting capacity, which is exactly the length of
     * GeneratedJsonAdapter(LocalForecastData).
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("LocalForecastData").append(')') }


    override fun toJson(
        writer: JsonWriter,
        value: LocalForecastData?
    ) {
        // Null values are refused; wrapping this adapter with nullSafe lets them be written as
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, while fromJson accepts them in any order.
        writer.beginObject()
        writer.name("currentWeather")
        launcherCurrentWeatherAdapter.toJson(writer, value.currentWeather)
        writer.name("forecast")
        listOfDayForecastAdapter.toJson(writer, value.forecast)
        writer.name("warningsOverview")
        listOfWarnOverviewEntryAdapter.toJson(writer, value.warningsOverview)
        writer.name("warnings")
        listOfWarningEntryAdapter.toJson(writer, value.warnings)
        writer.name("graph")
        favoriteGraphDataAdapter.toJson(writer, value.graph)
        writer.name("klimaGraph")
        nullableClimateGraphDataAdapter.toJson(writer, value.klimaGraph)
        writer.endObject()
    }
}
