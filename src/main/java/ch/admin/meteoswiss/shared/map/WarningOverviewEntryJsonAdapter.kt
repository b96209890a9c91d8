/*
 * Converts WarningOverviewEntry to and from a JSON object using Moshi. fromJson reads warnLevel
 * and isOutlook and clears one mask bit for each key it sees. When both keys appear it builds the
 * entry directly; otherwise it goes through a cached reflective defaults constructor, so an absent
 * field takes its declared default of 0 or false. toJson always writes both keys.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WarningOverviewEntryJsonAdapter(moshi: Moshi) : JsonAdapter<WarningOverviewEntry>() {
    /**
     * Looked up on the first fromJson call that lacks a key, then reused; volatile so other
     * threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<WarningOverviewEntry>? = null

    /**
     * Index 0 selects warnLevel and 1 selects isOutlook in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("warnLevel", "isOutlook")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "warnLevel")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "isOutlook")

    override fun fromJson(reader: JsonReader): WarningOverviewEntry {
        var warnLevel: Int = 0
        var isOutlook: Boolean = false
        // Example: {"warnLevel":3} clears only 0x1, leaving -2, so bit 0x2 tells the constructor
        // to default isOutlook; an empty object keeps -1 and both defaults apply.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, unlike an absent key, which falls back to
                    // the default.
                    warnLevel = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("warnLevel", "warnLevel", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    isOutlook = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isOutlook", "isOutlook", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties were present, so no defaults are needed.
        if (mask0 == -4) {
            // Taken when mask0 is -4, which is -1 with bits 0x1 and 0x2 cleared.
            return WarningOverviewEntry(
                    warnLevel = warnLevel,
                    isOutlook = isOutlook
            )
        }
        // Otherwise use the synthetic defaults constructor with the bit mask of missing properties.
        val localConstructor: Constructor<WarningOverviewEntry> = this.constructorRef
                ?: WarningOverviewEntry::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The mask goes third and null fills the trailing marker parameter.
        return localConstructor.newInstance(warnLevel, isOutlook, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: WarningOverviewEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("warnLevel")
        intAdapter.toJson(writer, value_.warnLevel)
        writer.name("isOutlook")
        booleanAdapter.toJson(writer, value_.isOutlook)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WarningOverviewEntry)"
}
