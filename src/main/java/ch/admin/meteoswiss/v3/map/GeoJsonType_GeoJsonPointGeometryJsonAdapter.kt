/*
 * Reads and writes a GeoJSON point geometry object whose only recognised member is "coordinates",
 * and hands the number list to a Moshi list adapter. fromJson walks the object one name at a time,
 * and toJson writes an object with that single member.
 */
package ch.admin.meteoswiss.v3.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GeoJsonType_GeoJsonPointGeometryJsonAdapter(moshi: Moshi) : JsonAdapter<GeoJsonType.GeoJsonPointGeometry>() {

    /**
     * Prebuilt name table, so selectName returns 0 for "coordinates" and -1 for any other key.
     */
    private val coordinatesOptions = JsonReader.Options.of("coordinates")

    /**
     * Resolved once per adapter from the supplied Moshi. The trailing name is the JSON name that
     * appears in its error messages.
     */
    private val coordinatesAdapter = moshi.adapter<List<Double>>(
        Types.newParameterizedType(
            MutableList::class.java,
            Double::class.javaObjectType,
        ),
        emptySet(),
        "coordinates",
    )

    override fun fromJson(reader: JsonReader): GeoJsonType.GeoJsonPointGeometry {
        reader.beginObject()
        var coordinates: List<Double>? = null
        while (reader.hasNext()) {
            when (reader.selectName(coordinatesOptions)) {
                0 -> {
                    // A repeated "coordinates" key overwrites the earlier value, so the last one
                    // wins. An explicit JSON null fails at once.
                    coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed. A missing key throws here instead of
        // defaulting, so an input of only {"type":"Point"} fails.
        return GeoJsonType.GeoJsonPointGeometry(
            coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GeoJsonType.GeoJsonPointGeometry?) {
        // A null value is rejected and is never written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("GeoJsonType.GeoJsonPointGeometry").append(')')
    }
}
