/*
 * Converts a CrossSection to and from a JSON object with three string fields. fromJson matches
 * each key against options by its index, reads matched values with one shared string adapter and
 * skips unknown keys. It builds the object only after endObject, once all three fields are known
 * to be set. toJson writes time, image and name in that fixed order.
 */
package ch.admin.meteoswiss.net.model.flugwetter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CrossSectionJsonAdapter(moshi: Moshi) : JsonAdapter<CrossSection>() {
    /**
     * The index order here (0 time, 1 image, 2 name) must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "image", "name")
    /**
     * This one adapter serves all three fields; "time" is only the field name handed to Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "time")

    public override fun toString(): String = "GeneratedJsonAdapter(CrossSection)"

    public override fun fromJson(reader: JsonReader): CrossSection {
        reader.beginObject()
        var time: String? = null
        var image: String? = null
        var name: String? = null
        while (reader.hasNext())
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    time = stringAdapter.fromJson(reader)
                    // A key present with a JSON null fails here. For example {"time":null} throws
                    // unexpectedNull, while {} gets through the loop and fails later with
                    // missingProperty.
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
                1 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
            }
        reader.endObject()
        // Missing keys can only be found after the whole object is read; a duplicated key keeps
        // the last value read.
        if (time == null)
            throw Util.missingProperty("time", "time", reader)
        if (image == null)
            throw Util.missingProperty("image", "image", reader)
        if (name == null)
            throw Util.missingProperty("name", "name", reader)
        return CrossSection(time, image, name)
    }

    public override fun toJson(writer: JsonWriter, value_: CrossSection?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
