/*
 * Reads and writes WarnLink, whose url and text are required strings and whose altUrl is an
 * optional string. fromJson reads each known key through a plain or a nullable string adapter and
 * skips any other key. It builds the object after the closing brace; there are no defaults, so no
 * reflection is involved. toJson emits all three names in a fixed order.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WarnLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WarnLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "text", "altUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    /**
     * altUrl gets a separate adapter so that a JSON null is accepted as a value instead of raising
     * an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "altUrl")

    override fun fromJson(reader: JsonReader): WarnLink {
        var url: String? = null
        var text: String? = null
        var altUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                2 -> {
                    // There is no null check here. altUrl may be an explicit null or stay null
                    // when the key is absent, and both cases yield a WarnLink with a null altUrl.
                    altUrl = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A missing url or text throws a missing-property error naming the key; a null value for
        // either was already rejected while reading.
        return WarnLink(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            altUrl = altUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: WarnLink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("altUrl")
        nullableStringAdapter.toJson(writer, value_.altUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("WarnLink").append(')')
        }
}
