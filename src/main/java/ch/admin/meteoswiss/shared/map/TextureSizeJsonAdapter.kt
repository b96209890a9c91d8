/*
 * Reads and writes TextureSize as a JSON object with integer width and height. fromJson scans the
 * object and keeps a bit mask of which of the two fields appeared. If both were read, it calls the
 * plain constructor. Otherwise it reflects onto Kotlin's defaults constructor, so the missing
 * fields take the class's own default values. That constructor is looked up once and cached in a
 * volatile field shared by all calls. toJson always writes width, then height.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextureSizeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextureSize>() {
    private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<TextureSize>? = null

    override fun fromJson(reader: JsonReader): TextureSize {
        // These need non-null placeholders because unread values are still passed as primitive
        // ints to the defaults constructor, which ignores them wherever the mask bit stays set.
        var width: Int? = 0
        var height: Int? = 0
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
                    width = intAdapter.fromJson(reader)
                    if (width == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    height = intAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "height", reader)
                    }
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0x3.inv() is -4, meaning both low bits are cleared. If only width was read, mask0 is -2,
        // bit 1 stays set and height gets its default.
        if (mask0 == 0x3.inv()) {
            // All parameters set
            return TextureSize(
                width = width!!,
                height = height!!
            )
        }
        // Some properties missing: use the synthetic defaults constructor.
        val localConstructor: Constructor<TextureSize>? = constructorRef
            ?: TextureSize::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor!!.newInstance(
            width,
            height,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextureSize?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact result length: 21 for the prefix, 11 for the name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("TextureSize").append(')')
        }
}
