/*
 * Moshi adapter converting HomescreenTitle to and from a JSON object with a single titleFrame key.
 * Reading walks the object's names, hands the value to a Frame adapter and skips unknown keys;
 * writing emits the same key through the same Frame adapter.
 */
package ch.admin.meteoswiss.shared.homescreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class HomescreenTitleJsonAdapter(moshi: Moshi) : JsonAdapter<HomescreenTitle>() {
    /**
     * selectName returns 0 for titleFrame and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("titleFrame")

    private val frameAdapter: JsonAdapter<Frame> = moshi.adapter(Frame::class.java, emptySet(), "titleFrame")

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("HomescreenTitle")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): HomescreenTitle {
        var frame: Frame? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once instead of leaving frame unset.
                0 -> frame = frameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleFrame", "titleFrame", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, frame is still null and construction fails with a
        // missing-property error; a repeated key keeps the last value.
        return HomescreenTitle(
            frame ?: throw Util.missingProperty("titleFrame", "titleFrame", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomescreenTitle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("titleFrame")
        frameAdapter.toJson(writer, value_.titleFrame)
        writer.endObject()
    }

}
