/*
 * Converts ForecastGeoJsonPropertyModel to and from a JSON object with a string startDay and an
 * integer maxDaysOffset. fromJson accepts the keys in any order, ignores unknown ones and throws
 * if either is null or absent, so every returned model has both. toJson writes startDay, then
 * maxDaysOffset.
 */
package ch.admin.meteoswiss.v3.weekforecast.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ForecastGeoJsonPropertyModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastGeoJsonPropertyModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("startDay",
        "maxDaysOffset")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "startDay")
    /**
     * Moshi's Int adapter rejects numbers that are not whole or do not fit in an Int, so such
     * values fail parsing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "maxDaysOffset")

    override fun fromJson(reader: JsonReader): ForecastGeoJsonPropertyModel {
        var startDay: String? = null
        // Nullable here so an unseen key can be told apart from a real value such as 0.
        var maxDaysOffset: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startDay = stringAdapter.fromJson(reader) ?: throw unexpectedNull("startDay",
                    "startDay", reader)
                // Duplicate keys are not rejected; a later value overwrites an earlier one.
                1 -> maxDaysOffset = intAdapter.fromJson(reader) ?: throw unexpectedNull("maxDaysOffset",
                    "maxDaysOffset", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both presence checks run only after endObject, so a missing key is reported once the
        // whole object has been consumed.
        return ForecastGeoJsonPropertyModel(
            startDay = startDay ?: throw missingProperty("startDay", "startDay", reader),
            maxDaysOffset = maxDaysOffset ?: throw missingProperty("maxDaysOffset", "maxDaysOffset",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForecastGeoJsonPropertyModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startDay")
        stringAdapter.toJson(writer, value_.startDay)
        writer.name("maxDaysOffset")
        intAdapter.toJson(writer, value_.maxDaysOffset)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ForecastGeoJsonPropertyModel").append(')')
    }
}
