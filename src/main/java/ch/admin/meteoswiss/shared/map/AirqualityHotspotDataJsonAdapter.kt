package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor

import unnamed.EmptySet
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.ThrowHelpers
import unnamed.Types
import unnamed.Util

class AirqualityHotspotDataJsonAdapter(moshi: Moshi) : JsonAdapter<AirqualityHotspotData>() {
    private val options = JsonReader.Options.of("timestamp", "data")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, EmptySet, "timestamp")

    private val arrayListOfAirqualityHotspotAdapter: JsonAdapter<ArrayList<AirqualityHotspot>> = moshi.adapter(Types.d(
            ArrayList::class.java, AirqualityHotspot::class.java), EmptySet, "data")

    @Volatile
    private var constructorRef: Constructor<AirqualityHotspotData>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter").append('(').append("AirqualityHotspotData").append(')')
    }

    override fun fromJson(reader: JsonReader): AirqualityHotspotData {
        var timestamp: Long = 0L
        var data: ArrayList<AirqualityHotspot>? = null
        // Only "timestamp" has a mask bit because it alone has a default. data is checked
        // separately.
        var mask0 = -1
        reader.b1()

        while (reader.hasNext()) {
            when (reader.x(options)) {
                -1 -> {
                    reader.C()
                    reader.J()
                }
                0 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.l("timestamp", "timestamp", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // The adapter never clears a bit for data, since no default exists for it.
                    data = arrayListOfAirqualityHotspotAdapter.fromJson(reader) ?: throw Util.l("data_", "data", reader)
                }
            }
        }
        reader.D0()
        // -2 means timestamp was read. data is still required on both paths, so a missing "data"
        // always throws.
        return if (mask0 == -2) {
            AirqualityHotspotData(
                timestamp,
                data ?: throw Util.f("data_", "data", reader)
            )
        } else {
            // Cached after the first lookup. The parameters are Long, ArrayList, the Int mask,
            // then a final argument passed as null.
            val localConstructor = constructorRef ?:
                AirqualityHotspotData::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, ArrayList::class.java, Int::class.javaPrimitiveType, Util.c
                ).also { constructorRef = it }
            localConstructor.newInstance(
                timestamp,
                data ?: throw Util.f("data_", "data", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AirqualityHotspotData?) {
        if (value_ == null) {
            ThrowHelpers.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        // Fields are written in the same order as options: timestamp, then data.
        writer.e()
        writer.t("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.t("data")
        arrayListOfAirqualityHotspotAdapter.toJson(writer, value_.data)
        writer.r()
    }
}
