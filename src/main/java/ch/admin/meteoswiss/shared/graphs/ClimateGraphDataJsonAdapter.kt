/*
 * Converts ClimateGraphData to and from a JSON object with a Long start and three
 * ClimateGraphValues objects, all three sharing one Moshi adapter. fromJson reads the keys in any
 * order, skips unknown ones and throws on a JSON null for any known key. Only start has a default,
 * so only start is tracked in the bit mask. The three values keys are required, and a missing one
 * throws a missing-property error in either constructor path. The synthetic defaults constructor
 * is found by reflection once and kept in a volatile field.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClimateGraphDataJsonAdapter(moshi: Moshi) : JsonAdapter<ClimateGraphData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("start", "temperatureGraphValues", "sunshineGraphValues",
            "precipitationGraphValues")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "start")

    private val climateGraphValuesAdapter: JsonAdapter<ClimateGraphValues>
            = moshi.adapter(ClimateGraphValues::class.java,
            emptySet(), "temperatureGraphValues")

    @Volatile
    private var constructorRef: Constructor<ClimateGraphData>? = null

    override fun fromJson(reader: JsonReader): ClimateGraphData {
        var start: Long? = 0L
        var temperatureGraphValues: ClimateGraphValues? = null
        var sunshineGraphValues: ClimateGraphValues? = null
        var precipitationGraphValues: ClimateGraphValues? = null
        // Only bit 0 (start) is ever cleared. The other bits stay set, and the defaults
        // constructor ignores them because it applies a default only to start.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    start = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("start", "start", reader)
                    mask0 = mask0 and 1.inv()
                }
                // No mask bit is cleared here because this property has no default; its presence
                // is checked after the loop instead.
                1 -> {
                    temperatureGraphValues = climateGraphValuesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("temperatureGraphValues", "temperatureGraphValues", reader)
                }
                2 -> {
                    sunshineGraphValues = climateGraphValuesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sunshineGraphValues", "sunshineGraphValues", reader)
                }
                3 -> {
                    precipitationGraphValues = climateGraphValuesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("precipitationGraphValues", "precipitationGraphValues", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means start was read. For example, JSON with all three values keys but no start keeps
        // -1, so the else branch builds the object with start 0.
        return if (mask0 == -2) {
            ClimateGraphData(
                    start = start as Long,
                    temperatureGraphValues =
                    temperatureGraphValues ?: throw Util.missingProperty("temperatureGraphValues", "temperatureGraphValues", reader),
                    sunshineGraphValues =
                    sunshineGraphValues ?: throw Util.missingProperty("sunshineGraphValues", "sunshineGraphValues", reader),
                    precipitationGraphValues =
                    precipitationGraphValues ?: throw Util.missingProperty("precipitationGraphValues", "precipitationGraphValues", reader)
            )
        } else {
            // The lookup matches the synthetic signature: the four properties, the int mask and
            // the marker parameter, which newInstance fills with null.
            val localConstructor: Constructor<ClimateGraphData> = constructorRef ?:
            ClimateGraphData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    ClimateGraphValues::class.java, ClimateGraphValues::class.java,
                    ClimateGraphValues::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // The missing-property checks run before the constructor is invoked, so an absent
            // values key throws even when start took its default.
            localConstructor.newInstance(start,
                    temperatureGraphValues
                        ?: throw Util.missingProperty("temperatureGraphValues", "temperatureGraphValues", reader),
                    sunshineGraphValues
                        ?: throw Util.missingProperty("sunshineGraphValues", "sunshineGraphValues", reader),
                    precipitationGraphValues
                        ?: throw Util.missingProperty("precipitationGraphValues", "precipitationGraphValues", reader),
                    mask0, null)
        }
    }

    /**
     * All four keys are written every time, including start when it is 0. Output from here that is
     * read back therefore takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: ClimateGraphData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        longAdapter.toJson(writer, value_.start)
        writer.name("temperatureGraphValues")
        climateGraphValuesAdapter.toJson(writer, value_.temperatureGraphValues)
        writer.name("sunshineGraphValues")
        climateGraphValuesAdapter.toJson(writer, value_.sunshineGraphValues)
        writer.name("precipitationGraphValues")
        climateGraphValuesAdapter.toJson(writer, value_.precipitationGraphValues)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(ClimateGraphData)") }
}
