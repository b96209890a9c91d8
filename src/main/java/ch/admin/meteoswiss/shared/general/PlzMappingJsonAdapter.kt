/*
 * Reads and writes PlzMapping as a Moshi JSON object with the keys plz and name. Keys other than
 * these two are skipped while reading. plz must be present and non-null, while name may be null or
 * missing.
 */
package ch.admin.meteoswiss.shared.general

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlzMappingJsonAdapter(moshi: Moshi) : JsonAdapter<PlzMapping>() {
    private val options: JsonReader.Options = JsonReader.Options.of("plz", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "plz")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): PlzMapping {
        var plz: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for plz throws at once, whereas a null for name is stored as given.
                0 -> plz = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plz", "plz", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the plz key never appeared, missingProperty is thrown here; a missing name is left
        // null.
        return PlzMapping(
                plz = plz ?: throw Util.missingProperty("plz", "plz", reader),
                name = name
        )
    }

    /**
     * A null value throws, so nullable values need nullSafe; the name key is written even when
     * name is null.
     */
    override fun toJson(writer: JsonWriter, value_: PlzMapping?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plz")
        stringAdapter.toJson(writer, value_.plz)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("PlzMapping").append(')')
        }
    }
}
