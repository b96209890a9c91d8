/*
 * Reads and writes ForecastGeoJsonMetadataModel as a JSON object whose single known key,
 * properties, holds a nested object. The nested value is parsed and written by the adapter Moshi
 * supplies for ForecastGeoJsonPropertyModel, so that adapter checks the nested fields. Every other
 * key is skipped, and properties must be present and non-null or fromJson throws.
 */
package ch.admin.meteoswiss.v3.weekforecast.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ForecastGeoJsonMetadataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForecastGeoJsonMetadataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("properties")
    /**
     * Obtained once when this adapter is built and reused for every call.
     */
    private val forecastGeoJsonPropertyModelAdapter:
            JsonAdapter<ForecastGeoJsonPropertyModel> =
        moshi.adapter(ForecastGeoJsonPropertyModel::class.java, emptySet(), "properties")

    override fun fromJson(reader: JsonReader): ForecastGeoJsonMetadataModel {
        var properties: ForecastGeoJsonPropertyModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> properties = forecastGeoJsonPropertyModelAdapter.fromJson(reader) ?:
                        throw unexpectedNull("properties", "properties", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // reading resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ForecastGeoJsonMetadataModel(
            properties = properties ?: throw missingProperty("properties", "properties",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForecastGeoJsonMetadataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        // The nested adapter writes the inner object's braces and fields.
        forecastGeoJsonPropertyModelAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ForecastGeoJsonMetadataModel")
            .append(')')
    }
}
