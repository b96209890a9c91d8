/*
 * Converts AirqualityHotspotData to and from a JSON object with a long "timestamp" and a "data"
 * array of hotspots. Only timestamp has a default, so only timestamp has a mask bit. data must be
 * present on both construction paths. When timestamp arrives, fromJson calls the constructor
 * directly. Otherwise it uses the defaults constructor found by reflection and caches it in
 * constructorRef. toJson writes timestamp first and then the full hotspot list.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AirqualityHotspotDataJsonAdapter(moshi: Moshi) : JsonAdapter<AirqualityHotspotData>() {
    private val options = JsonReader.Options.of("timestamp", "data")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    /**
     * Each element is parsed by the adapter that Moshi supplies for AirqualityHotspot.
     */
    private val arrayListOfAirqualityHotspotAdapter: JsonAdapter<ArrayList<AirqualityHotspot>> = moshi.adapter(Types.newParameterizedType(
            ArrayList::class.java, AirqualityHotspot::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<AirqualityHotspotData>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter").append('(').append("AirqualityHotspotData").append(')')
    }

    override fun fromJson(reader: JsonReader): AirqualityHotspotData {
        var timestamp: Long = 0L
        var data: ArrayList<AirqualityHotspot>? = null
        // Only bit 0 is used, for timestamp; data needs no bit because it has no default.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // data takes no mask bit. If it is absent, missingProperty throws below, in
                    // whichever branch runs.
                    data = arrayListOfAirqualityHotspotAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        // {"timestamp":7,"data":[]} gives -1 with bit 0 cleared, which is -2, and takes the direct
        // call. {"data":[]} keeps -1 and lets the defaults constructor set timestamp to 0.
        return if (mask0 == -2) {
            AirqualityHotspotData(
                timestamp,
                data ?: throw Util.missingProperty("data_", "data", reader)
            )
        } else {
            // Generic types are erased on the JVM, so the raw ArrayList class matches the declared
            // constructor parameter.
            val localConstructor = constructorRef ?:
                AirqualityHotspotData::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, ArrayList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                timestamp,
                data ?: throw Util.missingProperty("data_", "data", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AirqualityHotspotData?) {
        // A null instance cannot be written here; wrapping the adapter with nullSafe() handles
        // null before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("data")
        arrayListOfAirqualityHotspotAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
