/*
 * Reads and writes FlaggedUserReport as a JSON object with the two Long keys "meldungId" and
 * "flagTime". Reading fills nullable locals key by key, in any order, and skips unknown keys. It
 * builds the object only once both keys have been seen with non-null values. Writing emits both
 * keys in a fixed order.
 */
package ch.admin.meteoswiss.crowdsourcing.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlaggedUserReportJsonAdapter(moshi: Moshi) : JsonAdapter<FlaggedUserReport>() {

    /**
     * selectName returns 0 for "meldungId", 1 for "flagTime" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meldungId", "flagTime")

    /**
     * One long adapter serves both fields, since both are Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "meldungId")

    override fun fromJson(reader: JsonReader): FlaggedUserReport {
        reader.beginObject()

        var meldungId: Long? = null
        var flagTime: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    meldungId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "meldungId", "meldungId", reader
                    )

                1 ->
                    flagTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flagTime", "flagTime", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each field is checked separately, so an object like {"meldungId": 5} fails on flagTime
        // as a missing property.
        return FlaggedUserReport(
            meldungId = meldungId ?: throw Util.missingProperty("meldungId", "meldungId", reader),
            flagTime = flagTime ?: throw Util.missingProperty("flagTime", "flagTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FlaggedUserReport?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("meldungId")
        longAdapter.toJson(writer, value.meldungId)
        writer.name("flagTime")
        longAdapter.toJson(writer, value.flagTime)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the appended label.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(FlaggedUserReport)") }
}
