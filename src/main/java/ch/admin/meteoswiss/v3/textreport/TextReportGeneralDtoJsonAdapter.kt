/*
 * Converts TextReportGeneralDto to and from a JSON object with the keys issueTime and text. Both
 * are required. fromJson collects them into nullable locals while reading keys in any order and
 * skips unknown keys. It builds the object only after the closing brace, throwing when a key held
 * JSON null or never appeared. toJson writes the two keys in fixed order.
 */
package ch.admin.meteoswiss.v3.textreport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class TextReportGeneralDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextReportGeneralDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("issueTime",
        "text")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "issueTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    override fun fromJson(reader: JsonReader): TextReportGeneralDto {
        var issueTime: Long? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, before the rest of the object is read.
                0 -> issueTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("issueTime",
                    "issueTime", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw unexpectedNull("text", "text",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the JSON leaves its local null, so construction throws missingProperty
        // naming that key.
        return TextReportGeneralDto(
            issueTime = issueTime ?: throw missingProperty("issueTime", "issueTime", reader),
            text = text ?: throw missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextReportGeneralDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("issueTime")
        longAdapter.toJson(writer, value_.issueTime)
        writer.name("text")
        // Duplicate keys on input are not rejected; a later value overwrites an earlier one.
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TextReportGeneralDto").append(')')
    }
}
