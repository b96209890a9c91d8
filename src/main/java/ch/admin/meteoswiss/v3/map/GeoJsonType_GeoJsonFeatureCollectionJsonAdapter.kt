/*
 * Reads and writes GeoJsonFeatureCollection objects. features is required and non-null, while
 * properties has a declared default. Because of that default, fromJson records in a bit mask
 * whether properties appeared. When it did not, the collection is built through a reflected
 * default-argument constructor so the default applies. That constructor is looked up on first need
 * and cached in a field shared across calls.
 */
package ch.admin.meteoswiss.v3.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
class GeoJsonType_GeoJsonFeatureCollectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GeoJsonType.GeoJsonFeatureCollection>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "features",
            "properties",
        )

    /**
     * Despite its name, this adapter is typed non-null; fromJson rejects a null features value.
     * Each element goes through Moshi's adapter for the base type, so a collection may mix
     * subclasses.
     */
    private val nullableListOfGeoJsonTypeAdapter: JsonAdapter<List<GeoJsonType>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GeoJsonType::class.java,
            ),
            emptySet(),
            "features",
        )

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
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
     * Volatile so a constructor cached by one thread is visible to others; two threads racing here
     * only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GeoJsonType.GeoJsonFeatureCollection>? = null

    override fun fromJson(reader: JsonReader): GeoJsonType.GeoJsonFeatureCollection {
        var features: List<GeoJsonType>? = null
        var properties: Map<String, Any>? = null
        // bit mask of the parameters that still need their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    features = nullableListOfGeoJsonTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "features",
                            "features",
                            reader
                        )
                }

                1 -> {
                    properties = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // Clears bit 1 (value 2): -1 and -3 gives -3. An explicit JSON null still
                    // clears it, so null is stored as read rather than replaced by the default.
                    mask0 = mask0 and (1 shl 1).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when properties was present, since the mask is then exactly -3; the ordinary
        // constructor is used.
        if (mask0 == (1 shl 1).inv()) {
            return GeoJsonType.GeoJsonFeatureCollection(
                features =
                    features
                        ?: throw Util.missingProperty(
                            "features",
                            "features",
                            reader
                        ),
                properties =
                    properties,
            )
        }
        // some parameters were absent, use the synthetic constructor that fills in their defaults
        val localConstructor: Constructor<GeoJsonType.GeoJsonFeatureCollection> =
            this.constructorRef
                ?: GeoJsonType.GeoJsonFeatureCollection::class.java.getDeclaredConstructor(
                    List::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The mask tells the constructor to apply the default for properties because bit 1 is
        // still set; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            features
                ?: throw Util.missingProperty(
                    "features",
                    "features",
                    reader
                ),
            properties,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GeoJsonType.GeoJsonFeatureCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always written; a null properties value is passed to its adapter as null.
        writer.beginObject()
        writer.name("features")
        nullableListOfGeoJsonTypeAdapter.toJson(writer, value_.features)
        writer.name("properties")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    /**
     * The capacity 58 equals the built text length: 21 for the prefix, 36 for the qualified type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("GeoJsonType.GeoJsonFeatureCollection").append(')')
    }
}
