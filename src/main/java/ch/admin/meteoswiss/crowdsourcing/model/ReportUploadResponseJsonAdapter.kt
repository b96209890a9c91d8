/*
 * Reads and writes ReportUploadResponse as a JSON object holding one Long under "meldungId".
 * Reading walks every key, keeps only meldungId and skips the rest, and it throws if that key is
 * absent or null. Writing emits just that key.
 */
package ch.admin.meteoswiss.crowdsourcing.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportUploadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReportUploadResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("meldungId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "meldungId")

    override fun fromJson(reader: JsonReader): ReportUploadResponse {
        reader.beginObject()

        // A second "meldungId" key overwrites the first, so {"meldungId":1,"meldungId":2} yields
        // 2.
        var meldungId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    meldungId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "meldungId", "meldungId", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fails only after endObject, once the whole object has been consumed, e.g. for {} or
        // {"other":1}.
        return ReportUploadResponse(meldungId = meldungId ?: throw Util.missingProperty("meldungId", "meldungId", reader))
    }

    override fun toJson(writer: JsonWriter, value: ReportUploadResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("meldungId")
        longAdapter.toJson(writer, value.meldungId)
        writer.endObject()
    }

    /**
     * 42 equals the length of the appended label.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ReportUploadResponse)") }
}
