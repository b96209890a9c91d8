/*
 * Reads and writes WarningDetailEntry as a JSON object whose six members are all required and
 * non-null. fromJson collects each member into a nullable local and skips unknown names. It builds
 * the entry only if every local was filled. toJson writes all six members in a fixed order. One
 * string, one int and one long adapter serve every member of their type, and the name constants at
 * the end are shared by reading and writing.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WarningDetailEntryJsonAdapter(moshi: Moshi) : JsonAdapter<WarningDetailEntry>() {

    /**
     * A name's position in this list is the index that selectName returns, so the list must stay
     * in step with when branches 0 to 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        WarningId, WarnType, WarnLevel, ValidFrom, ValidTo, PublishTime
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), WarningId)

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), WarnType)

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), ValidFrom)

    override fun toString(): String = "GeneratedJsonAdapter(WarningDetailEntry)"

    /**
     * An explicit JSON null for any member throws at once through unexpectedNull. A member that
     * appears twice simply overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): WarningDetailEntry {
        var warningId: String? = null
        var warnType: Int? = null
        var warnLevel: Int? = null
        var validFrom: Long? = null
        var validTo: Long? = null
        var publishTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> warningId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("warningId", WarningId, reader)

                1 -> warnType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("warnType", WarnType, reader)

                2 -> warnLevel = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("warnLevel", WarnLevel, reader)

                3 -> validFrom = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validFrom", ValidFrom, reader)

                4 -> validTo = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("validTo", ValidTo, reader)

                5 -> publishTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishTime", PublishTime, reader)

                -1 -> { // Unknown name, skip it.
                    // Members not listed in options are dropped, name and value, so extra fields
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent members are caught here in argument order. For {"warningId":"a","warnType":1},
        // the check for warnLevel throws missingProperty before validFrom is examined.
        return WarningDetailEntry(
            warningId = warningId ?: throw Util.missingProperty("warningId", WarningId, reader),
            warnType = warnType ?: throw Util.missingProperty("warnType", WarnType, reader),
            warnLevel = warnLevel ?: throw Util.missingProperty("warnLevel", WarnLevel, reader),
            validFrom = validFrom ?: throw Util.missingProperty("validFrom", ValidFrom, reader),
            validTo = validTo ?: throw Util.missingProperty("validTo", ValidTo, reader),
            publishTime = publishTime ?: throw Util.missingProperty("publishTime", PublishTime, reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: WarningDetailEntry?) {
        // Null is rejected instead of being written as JSON null; callers that need that behaviour
        // must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name(WarningId)
        stringAdapter.toJson(writer, value_.warningId)

        writer.name(WarnType)
        intAdapter.toJson(writer, value_.warnType)

        writer.name(WarnLevel)
        intAdapter.toJson(writer, value_.warnLevel)

        writer.name(ValidFrom)
        longAdapter.toJson(writer, value_.validFrom)

        writer.name(ValidTo)
        longAdapter.toJson(writer, value_.validTo)

        writer.name(PublishTime)
        longAdapter.toJson(writer, value_.publishTime)

        writer.endObject()
    }
}

/**
 * These names serve both as the options for reading and as the member names that toJson writes.
 */
private const val WarningId: String = "warningId"
private const val WarnType: String = "warnType"
private const val WarnLevel: String = "warnLevel"
private const val ValidFrom: String = "validFrom"
private const val ValidTo: String = "validTo"
private const val PublishTime: String = "publishTime"
