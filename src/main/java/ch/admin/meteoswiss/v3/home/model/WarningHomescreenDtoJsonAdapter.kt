/*
 * Maps WarningHomescreenDto to and from JSON with Moshi. The list field uses an adapter for
 * List<WarningForTypeDto>, so each element goes through the adapter Moshi resolves for
 * WarningForTypeDto, which with generateAdapter is WarningForTypeDtoJsonAdapter. fromJson requires
 * capTime and maxForType, and leaves geoJson null when it is absent or null. toJson writes the
 * three keys in the order they are declared.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WarningHomescreenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WarningHomescreenDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("capTime", "maxForType", "geoJson")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "capTime")
    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * at runtime, so Moshi can choose the adapter for the elements.
     */
    private val listOfWarningForTypeDtoAdapter: JsonAdapter<List<WarningForTypeDto>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, WarningForTypeDto::class.java),
        emptySet(),
        "maxForType"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "geoJson")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WarningHomescreenDto").append(')')
    }

    override fun fromJson(reader: JsonReader): WarningHomescreenDto {
        var capTime: Long? = null
        var maxForType: List<WarningForTypeDto>? = null
        var geoJson: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> capTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("capTime", "capTime", reader)
                // A JSON null list throws here, but an empty array is accepted and gives an empty
                // list.
                1 -> maxForType = listOfWarningForTypeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "maxForType",
                    "maxForType",
                    reader
                )

                2 -> geoJson = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, so a missing capTime or maxForType throws missingProperty
        // after the object has been fully read.
        return WarningHomescreenDto(
            capTime = capTime ?: throw Util.missingProperty("capTime", "capTime", reader),
            maxForType = maxForType ?: throw Util.missingProperty("maxForType", "maxForType", reader),
            geoJson = geoJson
        )
    }

    override fun toJson(writer: JsonWriter, value: WarningHomescreenDto?) {
        // A null DTO is refused; callers that need to write null must wrap the adapter with
        // nullSafe(), as the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("capTime")
        longAdapter.toJson(writer, value.capTime)
        writer.name("maxForType")
        listOfWarningForTypeDtoAdapter.toJson(writer, value.maxForType)
        writer.name("geoJson")
        nullableStringAdapter.toJson(writer, value.geoJson)
        writer.endObject()
    }
}
