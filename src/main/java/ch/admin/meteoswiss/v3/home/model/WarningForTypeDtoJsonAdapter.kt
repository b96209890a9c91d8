/*
 * Reads and writes WarningForTypeDto as a JSON object through Moshi, and reuses one int adapter
 * for both warnType and warnLevel. fromJson gathers values by key into local nullables and builds
 * the DTO after the object closes. warnType, warnLevel and isOutlook must therefore be present and
 * non-null, while color may be null or absent. toJson writes all four keys in a fixed order and
 * refuses a null DTO.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WarningForTypeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WarningForTypeDto>() {
    /**
     * color is index 3 even though it is declared second in the DTO, because the numbers in
     * fromJson follow this list and not the constructor order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("warnType", "warnLevel", "isOutlook", "color")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "warnType")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isOutlook")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("WarningForTypeDto").append(')')
    }

    override fun fromJson(reader: JsonReader): WarningForTypeDto {
        var warnType: Int? = null
        var warnLevel: Int? = null
        var isOutlook: Boolean? = null
        var color: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> warnType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnType", "warnType", reader)
                1 -> warnLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnLevel", "warnLevel", reader)
                2 -> isOutlook = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOutlook", "isOutlook", reader)
                // There is no null check here: a JSON null or a missing color both leave it null,
                // which the DTO accepts.
                3 -> color = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WarningForTypeDto(
            warnType = warnType ?: throw Util.missingProperty("warnType", "warnType", reader),
            warnLevel = warnLevel ?: throw Util.missingProperty("warnLevel", "warnLevel", reader),
            isOutlook = isOutlook ?: throw Util.missingProperty("isOutlook", "isOutlook", reader),
            color = color
        )
    }

    override fun toJson(writer: JsonWriter, value_: WarningForTypeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("warnType")
        intAdapter.toJson(writer, value_!!.warnType)
        writer.name("warnLevel")
        intAdapter.toJson(writer, value_!!.warnLevel)
        writer.name("isOutlook")
        booleanAdapter.toJson(writer, value_!!.isOutlook)
        writer.name("color")
        // The nullable adapter takes a null color without throwing, unlike the required fields
        // above.
        nullableStringAdapter.toJson(writer, value_!!.color)
        writer.endObject()
    }
}
