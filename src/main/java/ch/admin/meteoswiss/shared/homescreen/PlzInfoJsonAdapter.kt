/*
 * Reads and writes PlzInfo as a JSON object with the keys plz and name, using one String adapter
 * for both values.
 */
package ch.admin.meteoswiss.shared.homescreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlzInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlzInfo>() {
    /**
     * 29 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 7 for PlzInfo
     * and two parentheses.
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter")
        append('(')
        append("PlzInfo")
        append(')')
    }
    
    private val options: JsonReader.Options = JsonReader.Options.of("plz", "name")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
    emptySet(), "plz")
    
    /**
     * Keys may come in any order, and unknown keys are skipped. A null for either key throws
     * unexpectedNull during the loop. An absent key throws missingProperty only after endObject,
     * so the whole object is consumed before that check.
     */
    override fun fromJson(reader: JsonReader): PlzInfo {
        var plz: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> plz = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plz", "plz", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        return PlzInfo(
            plz = plz ?: throw Util.missingProperty("plz", "plz", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }
    
    /**
     * Emits both keys in a fixed order, plz before name.
     */
    override fun toJson(writer: JsonWriter, value_: PlzInfo?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
            writer.beginObject()
        writer.name("plz")
        stringAdapter.toJson(writer, value_.plz)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
