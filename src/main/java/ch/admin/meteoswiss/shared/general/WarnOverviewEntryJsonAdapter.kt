/*
 * Reads and writes WarnOverviewEntry as a JSON object with the integer keys warnType and
 * warnLevel, which share one Moshi Int adapter. fromJson tracks the keys it finds in a bit mask.
 * When both keys are found it calls the data class constructor directly. Otherwise it calls
 * Kotlin's synthetic defaults constructor through reflection, which gives an entry missing a key a
 * warnType or warnLevel of 0. The constructor is cached in a volatile field after the first
 * lookup.
 */
package ch.admin.meteoswiss.shared.general

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WarnOverviewEntryJsonAdapter(moshi: Moshi) : JsonAdapter<WarnOverviewEntry>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("warnType", "warnLevel")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "warnType")

    @Volatile
    private var constructorRef: Constructor<WarnOverviewEntry>? = null

    override fun fromJson(reader: JsonReader): WarnOverviewEntry {
        var warnType: Int? = 0
        var warnLevel: Int? = 0
        // Bit 0 stands for warnType and bit 1 for warnLevel. Each bit stays set until its key is
        // read, which marks that property for its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a key that is present throws here instead of falling back to
                    // the default.
                    warnType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnType",
                            "warnType", reader)
                    mask0 = 1.inv() and mask0
                }
                1 -> {
                    warnLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnLevel",
                            "warnLevel", reader)
                    mask0 = -3 and mask0
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were present. For example,
        // {"warnLevel":2} alone leaves -2, so the defaults constructor gives warnType 0.
        return if (mask0 == -4) {
            WarnOverviewEntry(
                    warnType = warnType as Int,
                    warnLevel = warnLevel as Int
            )
        } else {
            val localConstructor: Constructor<WarnOverviewEntry> = this.constructorRef ?:
            WarnOverviewEntry::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(warnType, warnLevel,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WarnOverviewEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("warnType")
        intAdapter.toJson(writer, value_.warnType)
        writer.name("warnLevel")
        intAdapter.toJson(writer, value_.warnLevel)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(WarnOverviewEntry)") }
}
