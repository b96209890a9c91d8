/*
 * Reads and writes PollenMeasurementGeoJsonPropertyModel as a JSON object with the keys
 * "pollenTime" and "maxColors". Two sub-adapters are fetched once from Moshi and reused on every
 * call: a primitive long adapter and a Map<String, String> adapter. fromJson stores each field in
 * a nullable local as its key arrives, in any order, and requires both when it builds the model.
 * toJson always writes pollenTime first, then maxColors.
 */
package ch.admin.meteoswiss.v3.pollen.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class PollenMeasurementGeoJsonPropertyModelJsonAdapter(moshi: Moshi) : JsonAdapter<PollenMeasurementGeoJsonPropertyModel>() {

    private val options = JsonReader.Options.of("pollenTime", "maxColors")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "pollenTime")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "maxColors")

    override fun fromJson(d: JsonReader): PollenMeasurementGeoJsonPropertyModel {
        d.beginObject()

        // The nullable locals record which keys were seen. A repeated key overwrites the earlier
        // value, so the last occurrence wins.
        var pollenTime: Long? = null
        var max: Map<String, String>? = null
        while (d.hasNext()) {
            when (d.selectName(options)) {
                -1 -> {
                    d.skipName()
                    d.skipValue()
                }

                0 -> pollenTime = longAdapter.fromJson(d) ?: throw Util.unexpectedNull("pollenTime", "pollenTime", d)
                1 -> max = mapOfStringStringAdapter.fromJson(d) ?: throw Util.unexpectedNull("maxColors", "maxColors", d)
            }
        }
        d.endObject()
        // Example: {"maxColors":{},"pollenTime":5,"x":1} yields pollenTime 5 and an empty map, and
        // x is skipped. Leaving out pollenTime throws JsonDataException naming it.
        return PollenMeasurementGeoJsonPropertyModel(
            pollenTime = pollenTime ?: throw Util.missingProperty("pollenTime", "pollenTime", d),
            maxColors = max ?: throw Util.missingProperty("maxColors", "maxColors", d)
        )
    }

    override fun toJson(c: JsonWriter, pollenMeasurementGeoJsonPropertyModel: PollenMeasurementGeoJsonPropertyModel?) {
        if (pollenMeasurementGeoJsonPropertyModel == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        c.beginObject()
        c.name("pollenTime")
        longAdapter.toJson(c, pollenMeasurementGeoJsonPropertyModel.pollenTime)
        c.name("maxColors")
        mapOfStringStringAdapter.toJson(c, pollenMeasurementGeoJsonPropertyModel.maxColors)
        c.endObject()
    }

    override fun toString(): String = buildString(59) { append("GeneratedJsonAdapter(PollenMeasurementGeoJsonPropertyModel)") }
}
