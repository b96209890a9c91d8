/*
 * Converts between JSON objects and WarningForRegionTypeDto through Moshi, using one sub-adapter
 * per field type that is fetched from the Moshi instance when the adapter is built. Reading walks
 * the object key by key and matches each name against a fixed option table. Each value goes into a
 * local nullable, and the DTO is built only after the closing brace, so all three fields must be
 * present and non-null. Writing emits the same three keys in a fixed order.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WarningForRegionTypeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WarningForRegionTypeDto>() {
    /**
     * The order of this list sets the numbers matched in fromJson: regionType is 0, warnLevel is 1
     * and isOutlook is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regionType", "warnLevel", "isOutlook")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "regionType")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "warnLevel")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isOutlook")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("WarningForRegionTypeDto").append(')')
    }

    override fun fromJson(reader: JsonReader): WarningForRegionTypeDto {
        var regionType: String? = null
        var warnLevel: Int? = null
        var isOutlook: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options gives -1 and is skipped together with its value. If a
            // key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> regionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionType", "regionType", reader)
                1 -> warnLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnLevel", "warnLevel", reader)
                2 -> isOutlook = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOutlook", "isOutlook", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absence is checked only after the whole object has been read, so a missing key throws
        // missingProperty. An explicit JSON null has already thrown unexpectedNull above.
        reader.endObject()
        return WarningForRegionTypeDto(
            regionType = regionType ?: throw Util.missingProperty("regionType", "regionType", reader),
            warnLevel = warnLevel ?: throw Util.missingProperty("warnLevel", "warnLevel", reader),
            isOutlook = isOutlook ?: throw Util.missingProperty("isOutlook", "isOutlook", reader)
        )
    }

    override fun toJson(writer: JsonWriter, regionType: WarningForRegionTypeDto?) {
        if (regionType == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regionType")
        stringAdapter.toJson(writer, regionType!!.regionType)
        writer.name("warnLevel")
        intAdapter.toJson(writer, regionType!!.warnLevel)
        writer.name("isOutlook")
        booleanAdapter.toJson(writer, regionType!!.isOutlook)
        writer.endObject()
    }
}
