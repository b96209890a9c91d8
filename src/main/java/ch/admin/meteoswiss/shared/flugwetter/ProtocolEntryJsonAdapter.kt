/*
 * Reads and writes ProtocolEntry as a Moshi JSON object with the keys title, subtitle and time.
 * fromJson collects the fields one by one and records in a bit mask whether time was present. If
 * it was, the plain constructor is called; if not, a reflective call to the constructor that
 * Kotlin generates for default arguments lets the default time apply. toJson always writes all
 * three keys.
 */
package ch.admin.meteoswiss.shared.flugwetter

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProtocolEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ProtocolEntry>() {
    /**
     * The order here sets the indices that selectName returns: 0 is title, 1 is subtitle and 2 is
     * time.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "time")

    /**
     * Holds the default-argument constructor after its first lookup, so reflection is not
     * repeated; Volatile lets other threads see the stored value.
     */
    @kotlin.jvm.Volatile
    private var constructorRef: Constructor<ProtocolEntry>? = null

    override fun fromJson(reader: JsonReader): ProtocolEntry {
        var title: String? = null
        var subtitle: String? = null
        var time: Long? = 0L
        // All bits start set, and bit 2 (value 4) means time still needs its default; a read of
        // time clears only that bit, which leaves 0xfffffffb.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for title or subtitle throws unexpectedNull here, while an absent
                // key throws missingProperty only after the object is read.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                1 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
                        "subtitle", reader)
                2 -> {
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with time in the JSON the mask is -1 and 0xfffffffb = 0xfffffffb, so the plain
        // constructor is used; without time the mask stays -1 and the default-argument path runs.
        if (mask0 == 0xfffffffb.toInt()) {
            return ProtocolEntry(
                    title = title ?: throw Util.missingProperty("title", "title", reader),
                    subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                    time = time!!
            )
        } else {
            // That constructor takes the three fields, then the int mask, then a marker argument,
            // for which null is passed below.
            val localConstructor: Constructor<ProtocolEntry> = this.constructorRef ?:
            ProtocolEntry::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    title ?: throw Util.missingProperty("title", "title", reader),
                    subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                    time,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value throws here, so callers must wrap the adapter in nullSafe to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: ProtocolEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("ProtocolEntry").append(')')
        }
    }
}
