/*
 * Converts the JSON object that wraps pollen measurement properties to and from
 * PollenMeasurementGeoJsonMetadataModel through Moshi. fromJson walks the object's keys and hands
 * the value under "properties" to the nested property-model adapter, which is fetched from Moshi
 * once at construction. It builds the model only after the whole object is consumed. toJson writes
 * that single key and passes its value to the same adapter. An absent or null "properties" makes
 * reading fail, and a null model makes writing fail.
 */
package ch.admin.meteoswiss.v3.pollen.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter

class PollenMeasurementGeoJsonMetadataModelJsonAdapter(moshi: Moshi) : JsonAdapter<PollenMeasurementGeoJsonMetadataModel>() {

    /**
     * selectName returns index 0 of this option set for "properties" and -1 for any other key.
     */
    private val options = JsonReader.Options.of("properties")

    private val pollenMeasurementGeoJsonPropertyModelAdapter: JsonAdapter<PollenMeasurementGeoJsonPropertyModel> = moshi.adapter(PollenMeasurementGeoJsonPropertyModel::class.java, emptySet(), "properties")

    override fun fromJson(d: JsonReader): PollenMeasurementGeoJsonMetadataModel {
        d.beginObject()
        var properties: PollenMeasurementGeoJsonPropertyModel? = null
        while (d.hasNext()) {
            when (d.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    d.skipName()
                    d.skipValue()
                }

                0 -> {
                    properties = pollenMeasurementGeoJsonPropertyModelAdapter.fromJson(d) ?: throw Util.unexpectedNull("properties", "properties", d)
                }
            }
        }
        d.endObject()
        return PollenMeasurementGeoJsonMetadataModel(
            properties = properties ?: throw Util.missingProperty("properties", "properties", d)
        )
    }

    override fun toJson(c: JsonWriter, pollenMeasurementGeoJsonMetadataModel: PollenMeasurementGeoJsonMetadataModel?) {
        if (pollenMeasurementGeoJsonMetadataModel == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        c.beginObject()
        c.name("properties")
        pollenMeasurementGeoJsonPropertyModelAdapter.toJson(c, pollenMeasurementGeoJsonMetadataModel.properties)
        c.endObject()
    }

    override fun toString(): String = buildString(59) { append("GeneratedJsonAdapter(PollenMeasurementGeoJsonMetadataModel)") }
}
