/*
 * Converts between JSON and HomecreenLocationForecastsDto with Moshi, using one map adapter per
 * property. fromJson follows the same pattern as HealthOverviewDtoJsonAdapter: names are matched
 * through options, each read clears a bit in mask0, and a complete object uses the primary
 * constructor while a partial one uses the cached defaults constructor. toJson always writes both
 * maps.
 */
package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.shared.graphs.HomescreenGraphData

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class HomecreenLocationForecastsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomecreenLocationForecastsDto>() {
    /**
     * Indexes 0 and 1 here select the when branches and mask bits 0 and 1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("forecast", "graph")

    /**
     * Map keys are given as boxed Int, since a generic type argument can't be primitive.
     */
    private val mapOfIntLocationForecastDtoAdapter: JsonAdapter<Map<Int, LocationForecastDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                Int::class.javaObjectType,
                LocationForecastDto::class.java
            ),
            emptySet(),
            "forecast"
        )

    private val mapOfIntHomescreenGraphDataAdapter: JsonAdapter<Map<Int, HomescreenGraphData>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                Int::class.javaObjectType,
                HomescreenGraphData::class.java
            ),
            emptySet(),
            "graph"
        )

    @Volatile
    private var constructorRef: Constructor<HomecreenLocationForecastsDto>? = null

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(HomecreenLocationForecastsDto)") }

    override fun fromJson(reader: JsonReader): HomecreenLocationForecastsDto? {
        reader.beginObject()

        var forecast: Map<Int, LocationForecastDto>? = null
        var graph: Map<Int, HomescreenGraphData>? = null
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for either map throws rather than falling back to the empty default.
                0 -> {
                    forecast = mapOfIntLocationForecastDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("forecast", "forecast", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    graph = mapOfIntHomescreenGraphDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("graph", "graph", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFFC has only bits 0 and 1 cleared, so both names were read with non-null values
        // and the !! cannot fail.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return HomecreenLocationForecastsDto(
                forecast = forecast!!,
                graph = graph!!
            )
        }

        // Parameters are the two maps, the Int mask and the marker type, in that order.
        var ctor = constructorRef
        if (ctor == null) {
            ctor = HomecreenLocationForecastsDto::class.java.getDeclaredConstructor(
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        // Example: with only "forecast" present, mask0 is 0xFFFFFFFD; bit 1 stays set, so graph
        // gets its emptyMap() default and the null passed for it is not used.
        return ctor.newInstance(forecast, graph, mask0, null)
    }

    /**
     * Both maps are non-null properties, so each call writes both names; a null value_ throws
     * unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: HomecreenLocationForecastsDto?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("forecast")
        mapOfIntLocationForecastDtoAdapter.toJson(writer, value.forecast)

        writer.name("graph")
        mapOfIntHomescreenGraphDataAdapter.toJson(writer, value.graph)

        writer.endObject()
    }
}
