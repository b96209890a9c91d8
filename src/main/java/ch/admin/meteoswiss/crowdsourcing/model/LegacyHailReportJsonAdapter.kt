/*
 * Converts LegacyHailReport to and from a flat JSON object with seven keys, using one Moshi
 * adapter per value type: String, Int, Long and Boolean. fromJson walks the object once, matches
 * each name to an index in options and stores the parsed value in a nullable local. After
 * endObject it builds the report, but only if all seven values were present and non-null. toJson
 * writes the same seven keys in declaration order, and unknown keys are skipped on read and never
 * written.
 */
package ch.admin.meteoswiss.crowdsourcing.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegacyHailReportJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyHailReport>() {

    /**
     * This order fixes the indices used by the when below, from hagelUserId at 0 and x at 1
     * through customLocation at 6, so reordering the names requires renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hagelUserId", "x", "y", "time", "type", "customTime", "customLocation"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hagelUserId")

    /**
     * Shared by x, y and type, all Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(java.lang.Integer.TYPE, emptySet(), "x")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "time")

    /**
     * Shared by customTime and customLocation.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "customTime")

    override fun fromJson(reader: JsonReader): LegacyHailReport {
        reader.beginObject()

        // Each local stays null until its key is read, and duplicate keys overwrite. A null after
        // the loop means the key never appeared.
        var hagelUserId: String? = null
        var x: Int? = null
        var y: Int? = null
        var time: Long? = null
        var type: Int? = null
        var customTime: Boolean? = null
        var customLocation: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    hagelUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hagelUserId", "hagelUserId", reader
                    )

                1 -> x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                2 -> y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                3 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                4 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                5 -> customTime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "customTime", "customTime", reader
                )

                6 -> customLocation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "customLocation", "customLocation", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Properties are checked in declaration order, so when several are absent the error names
        // the first missing one, e.g. hagelUserId before x.
        return LegacyHailReport(
            hagelUserId = hagelUserId ?: throw Util.missingProperty("hagelUserId", "hagelUserId", reader),
            x = x ?: throw Util.missingProperty("x", "x", reader),
            y = y ?: throw Util.missingProperty("y", "y", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            customTime = customTime ?: throw Util.missingProperty("customTime", "customTime", reader),
            customLocation = customLocation ?: throw Util.missingProperty("customLocation", "customLocation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LegacyHailReport?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in a fixed order rather than the order they were read, so a
        // read-then-write round trip may reorder keys and drops unknown ones.
        writer.beginObject()
        writer.name("hagelUserId")
        stringAdapter.toJson(writer, value.hagelUserId)
        writer.name("x")
        intAdapter.toJson(writer, value.x)
        writer.name("y")
        intAdapter.toJson(writer, value.y)
        writer.name("time")
        longAdapter.toJson(writer, value.time)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("customTime")
        booleanAdapter.toJson(writer, value.customTime)
        writer.name("customLocation")
        booleanAdapter.toJson(writer, value.customLocation)
        writer.endObject()
    }

    /**
     * 38 equals the length of the appended label.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(LegacyHailReport)") }
}
