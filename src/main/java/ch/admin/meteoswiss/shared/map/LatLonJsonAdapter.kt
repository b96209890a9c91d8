/*
 * Converts LatLon to and from a JSON object with the keys lat and lon, using one shared Double
 * adapter for both. fromJson records which keys it has seen in a bit mask. When both keys are
 * present, it calls the plain constructor. Otherwise it calls Kotlin's default-argument
 * constructor, found by reflection once and then cached, so any missing key takes LatLon's 0.0
 * default. toJson always writes both keys.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LatLonJsonAdapter(moshi: Moshi) : JsonAdapter<LatLon>() {

    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(kotlin.Double::class.java, emptySet(), "lat")

    @Volatile
    private var constructorRef: Constructor<LatLon>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("LatLon").append(')')
    }

    override fun fromJson(reader: JsonReader): LatLon {
        var lat: Double? = 0.0
        var lon: Double? = 0.0
        // A clear bit 0 means lat was read and a clear bit 1 means lon was read; all bits start
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lat = doubleAdapter.fromJson(reader)
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lon = doubleAdapter.fromJson(reader)
                    if (lon == null) {
                        throw Util.unexpectedNull("lon", "lon", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Reading both keys gives 0xfffffffc. For example, {"lat": 46.9} clears only bit 0, so
        // mask0 is 0xfffffffe, the else branch runs with bit 1 set, and lon gets its default of
        // 0.0.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters are present
            return LatLon(
                lat!!.toDouble(),
                lon!!.toDouble()
            )
        } else {
            val localConstructor: Constructor<LatLon> = this.constructorRef ?: LatLon::class.java.getDeclaredConstructor(kotlin.Double::class.javaPrimitiveType, kotlin.Double::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The arguments are lat, lon, the mask and a null for the marker parameter; the lon
            // value passed here does not count, because its set bit selects the default.
            return localConstructor.newInstance(lat, lon, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LatLon?) {
        if (value_ == null) {
            // A null value is rejected; wrapping the adapter with nullSafe() makes it write JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value_.lon)
        writer.endObject()
    }
}
