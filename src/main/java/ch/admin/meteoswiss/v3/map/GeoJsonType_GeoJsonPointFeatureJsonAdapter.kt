/*
 * Reads and writes GeoJsonPointFeature objects. id, properties and geometry are all required: an
 * explicit null throws during reading, and an absent key throws when the feature is built after
 * the object closes. geometry goes through Moshi's adapter for the sealed base type, so it can
 * decode to any subclass, not only a point. Unknown keys are skipped.
 */
package ch.admin.meteoswiss.v3.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class GeoJsonType_GeoJsonPointFeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GeoJsonType.GeoJsonPointFeature>() {
    /**
     * Indices 0 to 2 here must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "properties",
            "geometry",
        )

    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "properties",
        )

    /**
     * Requests the adapter for GeoJsonType itself, so geometry is decoded by whatever adapter
     * Moshi holds for the base type.
     */
    private val nullableGeoJsonTypeAdapter: JsonAdapter<GeoJsonType> =
        moshi.adapter(
            GeoJsonType::class.java,
            emptySet(),
            "geometry",
        )

    override fun fromJson(reader: JsonReader): GeoJsonType.GeoJsonPointFeature {
        var id: String? = null
        var properties: Map<String, Any>? = null
        var geometry: GeoJsonType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null id fails immediately with unexpectedNull, which reports the key
                    // and reader path.
                    id = nullableStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                }

                1 -> {
                    properties = nullableMapOfStringAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "properties",
                            "properties",
                            reader
                        )
                }

                2 -> {
                    // A nested geometry is parsed fully by the delegate before the loop moves to
                    // the next key.
                    geometry = nullableGeoJsonTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "geometry",
                            "geometry",
                            reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key is reported in turn; for example, an object with only id throws
        // missingProperty for properties before geometry is checked.
        return GeoJsonType.GeoJsonPointFeature(
            id =
                id
                    ?: throw Util.missingProperty(
                        "id",
                        "id",
                        reader
                    ),
            properties =
                properties
                    ?: throw Util.missingProperty(
                        "properties",
                        "properties",
                        reader
                    ),
            geometry =
                geometry
                    ?: throw Util.missingProperty(
                        "geometry",
                        "geometry",
                        reader
                    ),
        )
    }

    /**
     * Null input is refused; wrap the adapter with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: GeoJsonType.GeoJsonPointFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the fixed order id, properties, geometry, whatever order they had
        // when read.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("properties")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.properties)
        writer.name("geometry")
        nullableGeoJsonTypeAdapter.toJson(writer, value_.geometry)
        writer.endObject()
    }

    /**
     * The capacity 53 equals the built text length: 21 for the prefix, 31 for the qualified type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("GeoJsonType.GeoJsonPointFeature").append(')')
    }
}
