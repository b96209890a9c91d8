/*
 * Reads and writes TouchLocation as a JSON object with float x and y coordinates. fromJson clears
 * one mask bit per coordinate it reads. When both are present it calls the ordinary constructor;
 * otherwise it passes the partial values plus the mask to Kotlin's defaults constructor, which
 * fills the missing ones from the class's defaults. That constructor is found by reflection on
 * first need and cached in a volatile field, and concurrent first calls only repeat the same
 * lookup. Unknown keys are skipped and explicit nulls are rejected.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TouchLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TouchLocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")

    @Volatile
    private var constructorRef: Constructor<TouchLocation>? = null

    override fun fromJson(reader: JsonReader): TouchLocation {
        var x: Float? = 0f
        var y: Float? = 0f
        // One bit per property; a cleared bit means the property was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    x = floatAdapter.fromJson(reader)
                    if (x == null) {
                        throw Util.unexpectedNull("x", "x", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    y = floatAdapter.fromJson(reader)
                    if (y == null) {
                        throw Util.unexpectedNull("y", "y", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0x3.inv()) {
            // All parameters set
            return TouchLocation(
                x = x!!,
                y = y!!
            )
        }
        // Some properties missing: use the synthetic defaults constructor.
        val localConstructor: Constructor<TouchLocation>? = constructorRef
            ?: TouchLocation::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // For example, JSON with only y gives mask0 = -3. Bit 0 is still set, so x comes from its
        // default and the 0f placeholder is ignored.
        return localConstructor!!.newInstance(
            x,
            y,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TouchLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        floatAdapter.toJson(writer, value_.x)
        writer.name("y")
        floatAdapter.toJson(writer, value_.y)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("TouchLocation").append(')')
        }
}
