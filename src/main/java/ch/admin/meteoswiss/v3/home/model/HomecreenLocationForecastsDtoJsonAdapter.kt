package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.shared.graphs.HomescreenGraphData

import java.lang.reflect.Constructor

import unnamed.c14
import unnamed.d04
import unnamed.d55
import unnamed.gr8
import unnamed.ix3
import unnamed.l92
import unnamed.q7
import unnamed.tk8

/**
 * Reads and writes HomecreenLocationForecastsDto. Both keys are optional but must not be JSON
 * null.
 */
class HomecreenLocationForecastsDtoJsonAdapter(
    moshi: d55
) : ix3<HomecreenLocationForecastsDto>() {
    /**
     * Index 0 is forecast and 1 is graph. The branch numbers in fromJson depend on this order.
     */
    private val options: d04.a =
        d04.a.a("forecast", "graph")

    private val mapOfIntLocationForecastDtoAdapter: ix3<Map<Int, LocationForecastDto>> =
        moshi.a(
            tk8.d(
                Map::class.java,
                Int::class.javaObjectType,
                LocationForecastDto::class.java
            ),
            l92.a,
            "forecast"
        )

    private val mapOfIntHomescreenGraphDataAdapter: ix3<Map<Int, HomescreenGraphData>> =
        moshi.a(
            tk8.d(
                Map::class.java,
                Int::class.javaObjectType,
                HomescreenGraphData::class.java
            ),
            l92.a,
            "graph"
        )

    @Volatile
    private var constructorRef: Constructor<HomecreenLocationForecastsDto>? = null

    override fun toString(): String = q7.a(51, "GeneratedJsonAdapter(HomecreenLocationForecastsDto)")

    override fun fromJson(reader: d04): HomecreenLocationForecastsDto? {
        reader.b1()

        var forecast: Map<Int, LocationForecastDto>? = null
        var graph: Map<Int, HomescreenGraphData>? = null
        // Bit 0 tracks forecast and bit 1 tracks graph. A cleared bit means the key was read with
        // a non-null value.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.x(options)) {
                -1 -> {
                    reader.C()
                    reader.J()
                }

                // A present-but-null map throws. Only a missing key falls back to the empty
                // default.
                0 -> {
                    forecast = mapOfIntLocationForecastDtoAdapter.fromJson(reader)
                        ?: throw gr8.l("forecast", "forecast", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    graph = mapOfIntHomescreenGraphDataAdapter.fromJson(reader)
                        ?: throw gr8.l("graph", "graph", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.D0()

        // 0xFFFFFFFC means both bits are cleared. Bits are cleared only after a non-null
        // assignment, so the !! assertions cannot fail here.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return HomecreenLocationForecastsDto(
                forecast = forecast!!,
                graph = graph!!
            )
        }

        var ctor = constructorRef
        if (ctor == null) {
            // Expects two Maps, an Int mask and one final parameter, in this order. The lookup is
            // cached in constructorRef.
            ctor = HomecreenLocationForecastsDto::class.java.getDeclaredConstructor(
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                gr8.c
            ).also { constructorRef = it }
        }

        // A null map here stands for a missing key. Its set bit in mask0 makes the constructor use
        // the empty default instead.
        return ctor.newInstance(forecast, graph, mask0, null)
    }

    /**
     * A null value throws. Otherwise both keys are always written.
     */
    override fun toJson(writer: c14, value_: HomecreenLocationForecastsDto?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.e()

        writer.t("forecast")
        mapOfIntLocationForecastDtoAdapter.toJson(writer, value.forecast)

        writer.t("graph")
        mapOfIntHomescreenGraphDataAdapter.toJson(writer, value.graph)

        writer.r()
    }
}
