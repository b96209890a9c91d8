/*
 * Converts PushConfigEntry objects to and from JSON objects with the keys warnType, warnLevel and
 * withOutlook, passing each value to Moshi's Int or Boolean adapter. fromJson reads the keys in
 * any order and records in a bit mask which ones it found. It then uses either the plain
 * constructor or Kotlin's synthetic defaults constructor. It looks that constructor up by
 * reflection and caches it in a volatile field that all calls on one adapter instance share.
 * toJson always writes all three keys.
 */
package ch.admin.meteoswiss.shared.general

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushConfigEntryJsonAdapter(moshi: Moshi) : JsonAdapter<PushConfigEntry>() {
    /**
     * Option indexes 0, 1 and 2 match the branches of the when in fromJson, and selectName returns
     * -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("warnType", "warnLevel", "withOutlook")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "warnType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "withOutlook")

    @Volatile
    private var constructorRef: Constructor<PushConfigEntry>? = null

    override fun fromJson(reader: JsonReader): PushConfigEntry {
        var warnType: Int? = 0
        var warnLevel: Int? = 0
        var withOutlook: Boolean? = false
        // Every bit starts set, and reading a key clears its bit (warnType bit 0, warnLevel bit 1,
        // withOutlook bit 2). A bit still set therefore means that property was absent and must
        // take its declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    warnType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnType",
                            "warnType", reader)
                    mask0 = 1.inv() and mask0
                }
                1 -> {
                    warnLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnLevel",
                            "warnLevel", reader)
                    mask0 = -3 and mask0
                }
                2 -> {
                    withOutlook = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "withOutlook", "withOutlook", reader)
                    mask0 = -5 and mask0
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all three keys clears bits 0 to 2 of -1, which leaves -8. For example, JSON with
        // only warnType gives -2, so the else branch runs with bits 1 and 2 still set.
        return if (mask0 == -8) {
            PushConfigEntry(
                    warnType = warnType as Int,
                    warnLevel = warnLevel as Int,
                    withOutlook = withOutlook as Boolean
            )
        } else {
            val localConstructor: Constructor<PushConfigEntry> = this.constructorRef ?:
                    PushConfigEntry::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(warnType, warnLevel, withOutlook,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PushConfigEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("warnType")
        intAdapter.toJson(writer, value_.warnType)
        writer.name("warnLevel")
        intAdapter.toJson(writer, value_.warnLevel)
        writer.name("withOutlook")
        booleanAdapter.toJson(writer, value_.withOutlook)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(PushConfigEntry)") }
}
