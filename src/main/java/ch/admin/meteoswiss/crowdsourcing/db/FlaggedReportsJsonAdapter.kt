/*
 * Converts FlaggedReports to and from a JSON object whose only known key is "flaggedReports". The
 * list itself goes to a Moshi list adapter for FlaggedUserReport elements. Reading accepts keys in
 * any order, skips unknown keys, and fails if the list is absent or null. Writing emits that one
 * key.
 */
package ch.admin.meteoswiss.crowdsourcing.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FlaggedReportsJsonAdapter(moshi: Moshi) : JsonAdapter<FlaggedReports>() {
    /**
     * selectName returns 0 for "flaggedReports" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flaggedReports")

    private val listAdapter: JsonAdapter<List<FlaggedUserReport>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FlaggedUserReport::class.java), emptySet(), "flaggedReports")

    override fun fromJson(reader: JsonReader): FlaggedReports {
        reader.beginObject()

        // Stays null until the key is seen, which lets a missing key be detected after the loop; a
        // repeated key overwrites the earlier list.
        var flaggedReports: List<FlaggedUserReport>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    flaggedReports = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "flaggedReports", "flaggedReports", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return FlaggedReports(
            flaggedReports = flaggedReports ?: throw Util.missingProperty("flaggedReports", "flaggedReports", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FlaggedReports?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("flaggedReports")
        listAdapter.toJson(writer, value.flaggedReports)
        writer.endObject()
    }

    /**
     * The capacity 36 equals the length of the appended label.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(FlaggedReports)") }
}
