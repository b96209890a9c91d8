/*
 * Converts MetarData to and from a five-key JSON object for Moshi. fromJson reads keys in any
 * order, skips unknown ones, and records in a bit mask whether lat and lon were seen. If both were
 * seen, it calls the primary constructor directly. Otherwise it calls a cached reflective
 * constructor that takes the mask, so Kotlin fills the unseen parameters from their declared
 * defaults. toJson always writes all five keys in a fixed order, and the cached constructor is the
 * only state shared between calls.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetarDataJsonAdapter(moshi: Moshi) : JsonAdapter<MetarData>() {

    @Volatile
    private var constructorRef: Constructor<MetarData>? = null

    /**
     * Each name's index here must match its branch in fromJson's when (0 code through 4 name), so
     * reordering this list remaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "statusColour", "lat", "lon",
            "name")

    /**
     * One adapter serves all three string fields: code, statusColour and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "lat")

    override fun fromJson(reader: JsonReader): MetarData {
        // All bits start set. Reading lat clears bit 2 (value 4) and reading lon clears bit 3
        // (value 8); the other bits stay set.
        var mask0 = -1
        var code: String? = null
        var statusColour: String? = null
        // These zeros are only placeholders when the key is absent, because the cleared mask bits
        // tell the default constructor to use the declared defaults instead.
        var lat = 0.0f
        var lon = 0.0f
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull here. An absent key leaves the value
                // null, which is reported later as missingProperty.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                1 -> statusColour = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("statusColour", "statusColour", reader)
                2 -> {
                    lat = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat",
                            reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    lon = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon",
                            reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
            }
        }
        reader.endObject()
        // With both floats read, the mask is -1 & ~4 & ~8 = -13. With only lat read it is -1 & ~4
        // = -5, which takes the reflective path.
        if (mask0 == -13) {
            return MetarData(
                    code ?: throw Util.missingProperty("code", "code", reader),
                    statusColour ?: throw Util.missingProperty("statusColour", "statusColour", reader),
                    lat,
                    lon,
                    name ?: throw Util.missingProperty("name", "name", reader)
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameters are the five properties, then the Int mask, then the marker type
                // that Kotlin's synthetic default-argument constructor requires.
                constructorRef = MetarData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Float::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // The three strings have no default on this path either, so a missing one still throws
            // missingProperty before the instance is created. The trailing null fills the marker
            // slot.
            return constructorRef.newInstance(
                    code ?: throw Util.missingProperty("code", "code", reader),
                    statusColour ?: throw Util.missingProperty("statusColour", "statusColour", reader),
                    lat,
                    lon,
                    name ?: throw Util.missingProperty("name", "name", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Nulls are rejected here; a caller that needs to write null must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MetarData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)

        writer.name("statusColour")
        stringAdapter.toJson(writer, value_.statusColour)

        writer.name("lat")
        floatAdapter.toJson(writer, value_.lat)

        writer.name("lon")
        floatAdapter.toJson(writer, value_.lon)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.endObject()
    }

    /**
     * The capacity 31 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 9 for
     * "MetarData" and 1 for ")".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MetarData").append(')')
    }
}
