/*
 * Reads and writes MeasurementGraphParameterData as a JSON object with "start" and "data" keys.
 * fromJson walks the object once, hands each value to a Long or ArrayList<Float> adapter and notes
 * in a bit mask whether "start" appeared. If it did, the primary constructor is called. Otherwise
 * the Kotlin defaults constructor is found once by reflection, cached in a volatile field and
 * given the mask. toJson always writes both keys in that order.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.ArrayList

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
public class MeasurementGraphParameterDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeasurementGraphParameterData>() {
    /**
     * selectName returns the position in this list, so 0 means start and 1 means data; reordering
     * the list would swap the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "data")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            kotlin.collections.emptySet(), "start")

    private val arrayListOfFloatAdapter: JsonAdapter<ArrayList<Float>> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Float::class.javaObjectType),
            kotlin.collections.emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<MeasurementGraphParameterData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MeasurementGraphParameterData)"

    public override fun fromJson(reader: JsonReader): MeasurementGraphParameterData {
        var start0: Long? = 0L
        var data0: ArrayList<Float>? = null
        // A set bit 0 means start was absent. Clearing it marks start as read, so -1 needs the
        // default and 0xfffffffe does not.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    start0 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start",
                            "start", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null here throws at once; a missing "data" key is caught
                    // only after the loop.
                    data0 = arrayListOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MeasurementGraphParameterData(
                    start = start0 as Long,
                    data = data0 ?: throw Util.missingProperty("data_", "data", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MeasurementGraphParameterData> = this.constructorRef ?:
                    MeasurementGraphParameterData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments follow the synthetic signature: field values, then the mask, then null
            // for the marker. start0 is still 0L here, and the set mask bit makes the constructor
            // use the default.
            localConstructor.newInstance(
                    start0,
                    data0 ?: throw Util.missingProperty("data_", "data", reader),
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: MeasurementGraphParameterData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        longAdapter.toJson(writer, value_.start)
        writer.name("data")
        arrayListOfFloatAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
