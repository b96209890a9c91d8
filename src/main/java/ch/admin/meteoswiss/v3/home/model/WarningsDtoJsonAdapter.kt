/*
 * Converts WarningsDto to and from a JSON object with Moshi. Each property has its own delegate
 * adapter, obtained once from the Moshi instance when the adapter is built. fromJson accepts keys
 * in any order and collects them into local variables, then builds the DTO after the object
 * closes. toJson writes all nine names in a fixed order. capTime, maxLevelForRegionType and
 * maxForType are required: an explicit null or an absent key throws, while the other six may be
 * absent or null and then stay null.
 */
package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.shared.map.EarthquakePoint
import ch.admin.meteoswiss.shared.map.WarnLink
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class WarningsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WarningsDto>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * these strings must be matched in the when branches; a name not in this list yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "capTime",
            "urls",
            "warnings",
            "geoJson",
            "points",
            "maxLevelForRegionType",
            "maxForType",
            "maxLevelAirport",
            "maxLevelLake",
        )

    /**
     * Uses the primitive long type because capTime is non-null; fromJson still guards a null
     * result with unexpectedNull.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "capTime")

    /**
     * Built as a parameterized type so Moshi resolves the element adapter for WarnLink and not
     * just a raw list.
     */
    private val nullableArrayListOfWarnLinkAdapter: JsonAdapter<ArrayList<WarnLink>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                WarnLink::class.java,
            ),
            emptySet(),
            "urls",
        )

    /**
     * Nested parameterized type: JSON object keys become the String keys, and each value is
     * decoded as a list of WarningDto.
     */
    private val nullableHashMapOfStringArrayListOfWarningDtoAdapter:
            JsonAdapter<HashMap<String, ArrayList<WarningDto>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                HashMap::class.java,
                String::class.java,
                Types.newParameterizedType(
                    ArrayList::class.java,
                    WarningDto::class.java,
                ),
            ),
            emptySet(),
            "warnings",
        )

    /**
     * geoJson is read and written as a single string value, not as a nested object.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "geoJson")

    private val nullableArrayListOfEarthquakePointAdapter: JsonAdapter<ArrayList<EarthquakePoint>?> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                EarthquakePoint::class.java,
            ),
            emptySet(),
            "points",
        )

    /**
     * Typed non-null because maxLevelForRegionType is required; fromJson turns a null result into
     * an error.
     */
    private val arrayListOfWarningForRegionTypeDtoAdapter:
            JsonAdapter<ArrayList<WarningForRegionTypeDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                ArrayList::class.java,
                WarningForRegionTypeDto::class.java,
            ),
            emptySet(),
            "maxLevelForRegionType",
        )

    /**
     * Declared as List rather than ArrayList, matching the maxForType property it fills.
     */
    private val listOfWarningForTypeDtoAdapter: JsonAdapter<List<WarningForTypeDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WarningForTypeDto::class.java,
            ),
            emptySet(),
            "maxForType",
        )

    /**
     * Boxed Int so that JSON null can be read; one instance serves both maxLevelAirport and
     * maxLevelLake.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxLevelAirport")

    override fun fromJson(reader: JsonReader): WarningsDto {
        // Every local starts as null, so after the loop null means the key was absent or held
        // null.
        var capTime: Long? = null
        var urls: ArrayList<WarnLink>? = null
        var warnings: HashMap<String, ArrayList<WarningDto>>? = null
        var geoJson: String? = null
        var earthquakePoints: ArrayList<EarthquakePoint>? = null
        var warningsForRegionTypes: ArrayList<WarningForRegionTypeDto>? = null
        var warningsForTypes: List<WarningForTypeDto>? = null
        var maxLevelAirport: Int? = null
        var maxLevelLake: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for an
            // unknown name.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once with unexpectedNull, naming the property, the
                    // JSON key and the reader's path.
                    capTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("capTime", "capTime", reader)
                }

                1 -> {
                    urls = nullableArrayListOfWarnLinkAdapter.fromJson(reader)
                }

                2 -> {
                    warnings = nullableHashMapOfStringArrayListOfWarningDtoAdapter.fromJson(reader)
                }

                3 -> {
                    geoJson = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    earthquakePoints = nullableArrayListOfEarthquakePointAdapter.fromJson(reader)
                }

                // Null fails here, while a missing key is only detected when the DTO is built
                // after the loop.
                5 -> {
                    warningsForRegionTypes = arrayListOfWarningForRegionTypeDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxLevelForRegionType", "maxLevelForRegionType", reader)
                }

                6 -> {
                    warningsForTypes = listOfWarningForTypeDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxForType", "maxForType", reader)
                }

                7 -> {
                    maxLevelAirport = nullableIntAdapter.fromJson(reader)
                }

                // Reuses the airport adapter, since both fields are nullable integers.
                8 -> {
                    maxLevelLake = nullableIntAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name, or the next loop iteration
                    // would read that value as a key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which is required before building the result.
        reader.endObject()
        // Required fields are checked here; for example, an object holding only capTime and
        // maxForType throws missingProperty for maxLevelForRegionType.
        return WarningsDto(
            capTime = capTime ?: throw Util.missingProperty("capTime", "capTime", reader),
            urls = urls,
            warnings = warnings,
            geoJson = geoJson,
            points = earthquakePoints,
            maxLevelForRegionType = warningsForRegionTypes ?: throw Util.missingProperty(
                "maxLevelForRegionType",
                "maxLevelForRegionType",
                reader,
            ),
            maxForType = warningsForTypes ?: throw Util.missingProperty("maxForType", "maxForType", reader),
            maxLevelAirport = maxLevelAirport,
            maxLevelLake = maxLevelLake,
        )
    }

    /**
     * A null DTO is rejected rather than written; callers wanting null support must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WarningsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields are handed to their adapters even when null; whether the name then
        // appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("capTime")
        longAdapter.toJson(writer, value_.capTime)
        writer.name("urls")
        nullableArrayListOfWarnLinkAdapter.toJson(writer, value_.urls)
        writer.name("warnings")
        nullableHashMapOfStringArrayListOfWarningDtoAdapter.toJson(writer, value_.warnings)
        writer.name("geoJson")
        nullableStringAdapter.toJson(writer, value_.geoJson)
        writer.name("points")
        nullableArrayListOfEarthquakePointAdapter.toJson(writer, value_.points)
        writer.name("maxLevelForRegionType")
        arrayListOfWarningForRegionTypeDtoAdapter.toJson(writer, value_.maxLevelForRegionType)
        writer.name("maxForType")
        listOfWarningForTypeDtoAdapter.toJson(writer, value_.maxForType)
        writer.name("maxLevelAirport")
        nullableIntAdapter.toJson(writer, value_.maxLevelAirport)
        writer.name("maxLevelLake")
        nullableIntAdapter.toJson(writer, value_.maxLevelLake)
        writer.endObject()
    }

    /**
     * The capacity 33 equals the built text length: 21 characters for the prefix, 11 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("WarningsDto").append(')')
    }
}
