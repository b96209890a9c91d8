/*
 * Reads and writes WebcamInfo as a JSON object with the keys stationId, stationName, lat, lon and
 * camsCount. fromJson accepts keys in any order and skips unknown ones. An explicit null for any
 * field is rejected, and stationId and stationName must also be present. A bit mask records which
 * of lat, lon and camsCount were read: if all three were read, the primary constructor is called
 * directly; otherwise the reflective default-argument constructor fills in the missing ones.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebcamInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebcamInfo>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stationId", "stationName", "lat", "lon", "camsCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "stationId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "lat")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "camsCount")

    @Volatile
    private var constructorRef: Constructor<WebcamInfo>? = null

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(WebcamInfo)") }

    override fun fromJson(reader: JsonReader): WebcamInfo {
        // These start at 0, so the !! in the direct-constructor branch always sees a value.
        var lat: Double? = 0.0
        var lon: Double? = 0.0
        var camsCount: Int? = 0
        var stationId: String? = null
        var stationName: String? = null
        // Reading lat, lon or camsCount clears bit 2, 3 or 4, matching that field's position among
        // the constructor parameters; a set bit means the default is used.
        var mask: Int = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    stationId = stringAdapter.fromJson(reader)
                    if (stationId == null) {
                        // stationId and stationName are both required, so an explicit null is an
                        // error here, and a missing key is an error after the loop.
                        throw Util.unexpectedNull("stationId", "stationId", reader)
                    }
                }
                1 -> {
                    stationName = stringAdapter.fromJson(reader)
                    if (stationName == null) {
                        throw Util.unexpectedNull("stationName", "stationName", reader)
                    }
                }
                2 -> {
                    lat = doubleAdapter.fromJson(reader)
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    lon = doubleAdapter.fromJson(reader)
                    if (lon == null) {
                        throw Util.unexpectedNull("lon", "lon", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    camsCount = intAdapter.fromJson(reader)
                    if (camsCount == null) {
                        throw Util.unexpectedNull("camsCount", "camsCount", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 has only bits 2, 3 and 4 cleared, a state reached when lat, lon and camsCount
        // were all read. For example, input without camsCount leaves mask 0xfffffff3, so the
        // reflective path supplies camsCount's declared default.
        if (mask == 0xffffffe3.toInt()) {
            if (stationId == null) {
                throw Util.missingProperty("stationId", "stationId", reader)
            } else {
                if (stationName == null) {
                    throw Util.missingProperty("stationName", "stationName", reader)
                } else {
                    return WebcamInfo(stationId, stationName, lat!!, lon!!, camsCount!!)
                }
            }
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter list is the five fields, then the int mask, then the marker type;
                // if it does not match a declared constructor of WebcamInfo,
                // getDeclaredConstructor throws NoSuchMethodException.
                constructorRef = WebcamInfo::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            if (stationId == null) {
                throw Util.missingProperty("stationId", "stationId", reader)
            } else {
                if (stationName == null) {
                    throw Util.missingProperty("stationName", "stationName", reader)
                } else {
                    // Values whose mask bit is still set are replaced by their defaults inside the
                    // constructor; the trailing null fills the marker slot.
                    return constructorRef.newInstance(stationId, stationName, lat, lon, camsCount, mask,
                        null)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: WebcamInfo?) {
        if (value == null) {
    	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    	}
        // All five keys are always written, in the same order the options table lists them.
        writer.beginObject()
        writer.name("stationId")
        this.stringAdapter.toJson(writer, value.stationId)
        writer.name("stationName")
        this.stringAdapter.toJson(writer, value.stationName)
        writer.name("lat")
        this.doubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        this.doubleAdapter.toJson(writer, value.lon)
        writer.name("camsCount")
        this.intAdapter.toJson(writer, value.camsCount)
        writer.endObject()
    }
}
