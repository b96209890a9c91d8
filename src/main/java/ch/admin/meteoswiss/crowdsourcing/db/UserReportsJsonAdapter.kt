/*
 * Reads and writes UserReports as a JSON object with one key, "ownReports", whose array is handled
 * by a Moshi list adapter for UserReport. Reading ignores unknown keys and fails when the list is
 * missing or null. Writing emits that key.
 */
package ch.admin.meteoswiss.crowdsourcing.db

import ch.admin.meteoswiss.crowdsourcing.model.UserReport
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserReportsJsonAdapter(moshi: Moshi) : JsonAdapter<UserReports>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ownReports")

    private val listAdapter: JsonAdapter<List<UserReport>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserReport::class.java), emptySet(), "ownReports")

    override fun fromJson(reader: JsonReader): UserReports {
        reader.beginObject()

        // Null until the key appears; a second "ownReports" key replaces the first list.
        var ownReports: List<UserReport>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    ownReports = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ownReports", "ownReports", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value consumes nested arrays or objects whole, so the loop
                    // continues at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UserReports(ownReports = ownReports ?: throw Util.missingProperty("ownReports", "ownReports", reader))
    }

    override fun toJson(writer: JsonWriter, value: UserReports?) {
        // Writing null is refused here; wrapping the adapter with nullSafe() lets null through.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ownReports")
        listAdapter.toJson(writer, value.ownReports)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the appended label.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(UserReports)") }
}
