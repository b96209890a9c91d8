/*
 * Converts UserReport objects to and from JSON objects with Moshi, using one JSON name per
 * constructor parameter. The constructor asks the given Moshi for one delegate adapter per value
 * type, and properties of the same type share that adapter. fromJson collects each value into a
 * local and records in a bit mask which of the four defaulted properties (source, sourceVersion,
 * userType, meldungId) were present. It then calls either the plain UserReport constructor or a
 * defaults constructor that it looks up by reflection once and caches in constructorRef. toJson
 * writes every property in the same order that fromJson expects.
 */
package ch.admin.meteoswiss.crowdsourcing.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.File
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is fetched once, here, so a Moshi that cannot supply one (for example for
 * File) fails when this adapter is created, not on first use. The name passed last to each lookup
 * only labels error messages.
 */
class UserReportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserReport>() {
    /**
     * selectName returns the position of the matched name in this list, or -1. The branches in
     * fromJson are keyed by those positions, so reordering or inserting a name shifts the meaning
     * of every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "creationTime", "userReportImageFile",
        "imageHeight", "imageWidth", "crowdDeviceId", "userReportTime", "userReportPositionSource",
        "userReportTimeStampSource", "lat", "lon", "locationName", "selectedUserReportType",
        "selectedUserReportTypeAttribute", "userReportTypeAdditionalAttributes",
        "additionalComment", "source", "sourceVersion", "userType", "meldungId"
    )

    /**
     * Shared by creationTime, userReportTime and meldungId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "creationTime"
    )

    private val nullableFileAdapter: JsonAdapter<File?> = moshi.adapter(
        File::class.java,
        emptySet(), "userReportImageFile"
    )

    /**
     * The boxed Integer type lets a JSON null come back as null; imageHeight and imageWidth both
     * use this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "imageHeight"
    )

    /**
     * Shared by crowdDeviceId, source, sourceVersion and userType; fromJson turns any null it
     * returns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "crowdDeviceId"
    )

    private val userReportPositionSourceAdapter: JsonAdapter<UserReportPositionSource> =
        moshi.adapter(
            UserReportPositionSource::class.java, emptySet(),
            "userReportPositionSource"
        )

    private val userReportTimestampSourceAdapter: JsonAdapter<UserReportTimestampSource> =
        moshi.adapter(
            UserReportTimestampSource::class.java, emptySet(),
            "userReportTimeStampSource"
        )

    /**
     * Serves both lat and lon.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java, emptySet(),
        "lat"
    )

    /**
     * Serves locationName and additionalComment, the two String properties that accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "locationName"
    )

    private val userReportTypeAdapter: JsonAdapter<UserReportType> = moshi.adapter(
        UserReportType::class.java, emptySet(),
        "selectedUserReportType"
    )

    private val userReportTypeAttributeAdapter: JsonAdapter<UserReportTypeAttribute> =
        moshi.adapter(
            UserReportTypeAttribute::class.java, emptySet(),
            "selectedUserReportTypeAttribute"
        )

    /**
     * With Moshi's standard collection handling, the JSON array is read into a set, so repeated
     * entries collapse to one.
     */
    private val setOfUserReportTypeAdditionalAttributeAdapter: JsonAdapter<Set<UserReportTypeAdditionalAttribute>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableSet::class.java,
                UserReportTypeAdditionalAttribute::class.java
            ), emptySet(), "userReportTypeAdditionalAttributes"
        )

    @Volatile
    private var constructorRef: Constructor<UserReport>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"UserReport"})"

    /**
     * A name that appears twice keeps its last value. An explicit null for a non-nullable property
     * throws JsonDataException at the moment it is read, while a required property that never
     * appears throws only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): UserReport {
        // Each local starts null so that, after the loop, a property that was absent can be told
        // apart from one that was read.
        var creationTime: Long? = null
        var userReportImageFile: File? = null
        var imageHeight: Int? = null
        var imageWidth: Int? = null
        var crowdDeviceId: String? = null
        var userReportTime: Long? = null
        var userReportPositionSource: UserReportPositionSource? = null
        var userReportTimeStampSource: UserReportTimestampSource? = null
        var lat: Double? = null
        var lon: Double? = null
        var locationName: String? = null
        var selectedUserReportType: UserReportType? = null
        var selectedUserReportTypeAttribute: UserReportTypeAttribute? = null
        var userReportTypeAdditionalAttributes: Set<UserReportTypeAdditionalAttribute>? = null
        var additionalComment: String? = null
        var source: String? = null
        var sourceVersion: String? = null
        var userType: String? = null
        // Starts at 0L, not null, because the defaults constructor takes a primitive long and
        // reflection cannot unbox null; while bit 18 of mask0 stays set, that constructor discards
        // this placeholder and uses its default.
        var meldungId: Long? = 0L
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1
        // Throws JsonDataException if the next JSON value is not an object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> creationTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "creationTime", "creationTime", reader
                )

                // Nullable properties store whatever the adapter returns, including null, and
                // never change mask0.
                1 -> userReportImageFile = nullableFileAdapter.fromJson(reader)
                2 -> imageHeight = nullableIntAdapter.fromJson(reader)
                3 -> imageWidth = nullableIntAdapter.fromJson(reader)
                4 -> crowdDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "crowdDeviceId", "crowdDeviceId", reader
                )

                5 -> userReportTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userReportTime", "userReportTime", reader
                )

                6 -> userReportPositionSource = userReportPositionSourceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "userReportPositionSource", "userReportPositionSource", reader
                    )

                7 -> userReportTimeStampSource = userReportTimestampSourceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "userReportTimeStampSource", "userReportTimeStampSource",
                        reader
                    )

                8 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lat", "lat",
                    reader
                )

                9 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lon", "lon",
                    reader
                )

                10 -> locationName = nullableStringAdapter.fromJson(reader)
                11 -> selectedUserReportType = userReportTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "selectedUserReportType", "selectedUserReportType", reader
                    )

                12 -> selectedUserReportTypeAttribute =
                    userReportTypeAttributeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selectedUserReportTypeAttribute",
                        "selectedUserReportTypeAttribute", reader
                    )

                13 -> userReportTypeAdditionalAttributes =
                    setOfUserReportTypeAdditionalAttributeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userReportTypeAdditionalAttributes",
                            "userReportTypeAdditionalAttributes", reader
                        )

                14 -> additionalComment = nullableStringAdapter.fromJson(reader)
                15 -> {
                    source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "source", "source",
                        reader
                    )
                    // Clears bit 15, the 0-based position of source among the constructor
                    // parameters: -1 (0xffffffff) and 0xffff7fff gives 0xffff7fff.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    sourceVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sourceVersion", "sourceVersion",
                        reader
                    )
                    // Clears bit 16, the position of sourceVersion.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    userType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userType", "userType",
                        reader
                    )
                    // Clears bit 17, the position of userType.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    meldungId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "meldungId", "meldungId",
                        reader
                    )
                    // Clears bit 18, the position of meldungId.
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes an entire nested object or array, so unknown properties
                    // with structured values are passed over as well.
                    reader.skipValue()
                }
            }
        }
        // Leaves the reader positioned after this object, so an enclosing adapter can carry on
        // reading.
        reader.endObject()
        // 0xfff87fff is -1 with exactly bits 15 to 18 cleared, and no other bits are ever cleared,
        // so the test passes only when all four defaulted properties were read. Those reads throw
        // on null, which is what makes the casts to String and Long below hold. Example: JSON with
        // only source and sourceVersion gives 0xfffe7fff, fails the test and goes to the defaults
        // constructor.
        if (mask0 == 0xfff87fff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserReport(
                creationTime = creationTime ?: throw Util.missingProperty(
                    "creationTime",
                    "creationTime", reader
                ),
                userReportImageFile = userReportImageFile,
                imageHeight = imageHeight,
                imageWidth = imageWidth,
                crowdDeviceId = crowdDeviceId ?: throw Util.missingProperty(
                    "crowdDeviceId",
                    "crowdDeviceId", reader
                ),
                userReportTime = userReportTime ?: throw Util.missingProperty(
                    "userReportTime",
                    "userReportTime", reader
                ),
                userReportPositionSource = userReportPositionSource ?: throw Util.missingProperty(
                    "userReportPositionSource",
                    "userReportPositionSource", reader
                ),
                userReportTimeStampSource = userReportTimeStampSource
                    ?: throw Util.missingProperty(
                        "userReportTimeStampSource", "userReportTimeStampSource",
                        reader
                    ),
                lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                lon = lon ?: throw Util.missingProperty("lon", "lon", reader),
                locationName = locationName,
                selectedUserReportType = selectedUserReportType
                    ?: throw Util.missingProperty(
                        "selectedUserReportType", "selectedUserReportType", reader
                    ),
                selectedUserReportTypeAttribute = selectedUserReportTypeAttribute
                    ?: throw Util.missingProperty(
                        "selectedUserReportTypeAttribute", "selectedUserReportTypeAttribute",
                        reader
                    ),
                userReportTypeAdditionalAttributes = userReportTypeAdditionalAttributes
                    ?: throw Util.missingProperty(
                        "userReportTypeAdditionalAttributes",
                        "userReportTypeAdditionalAttributes", reader
                    ),
                additionalComment = additionalComment,
                source = source as String,
                sourceVersion = sourceVersion as String,
                userType = userType as String,
                meldungId = meldungId as Long
            )
        }
        // Some defaulted parameters are missing, use the synthetic defaults constructor
        val localConstructor: Constructor<UserReport> = this.constructorRef
            ?: UserReport::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                File::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Long::class.javaPrimitiveType,
                UserReportPositionSource::class.java,
                UserReportTimestampSource::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                UserReportType::class.java,
                UserReportTypeAttribute::class.java,
                Set::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The looked-up signature is UserReport's 19 parameters, using primitive long and double
        // for the non-null numbers, followed by an Int mask and Kotlin's DefaultConstructorMarker.
        // If it does not match, getDeclaredConstructor throws NoSuchMethodException the first time
        // this path runs. Any bit of mask0 still set among 15 to 18 makes the constructor apply
        // that parameter's default, and the marker slot gets null. Required values are checked
        // here as on the direct path.
        return localConstructor.newInstance(
            creationTime ?: throw Util.missingProperty(
                "creationTime",
                "creationTime", reader
            ),
            userReportImageFile,
            imageHeight,
            imageWidth,
            crowdDeviceId ?: throw Util.missingProperty(
                "crowdDeviceId",
                "crowdDeviceId", reader
            ),
            userReportTime ?: throw Util.missingProperty(
                "userReportTime",
                "userReportTime", reader
            ),
            userReportPositionSource ?: throw Util.missingProperty(
                "userReportPositionSource",
                "userReportPositionSource", reader
            ),
            userReportTimeStampSource ?: throw Util.missingProperty(
                "userReportTimeStampSource", "userReportTimeStampSource",
                reader
            ),
            lat ?: throw Util.missingProperty("lat", "lat", reader),
            lon ?: throw Util.missingProperty("lon", "lon", reader),
            locationName,
            selectedUserReportType ?: throw Util.missingProperty(
                "selectedUserReportType", "selectedUserReportType", reader
            ),
            selectedUserReportTypeAttribute ?: throw Util.missingProperty(
                "selectedUserReportTypeAttribute", "selectedUserReportTypeAttribute",
                reader
            ),
            userReportTypeAdditionalAttributes ?: throw Util.missingProperty(
                "userReportTypeAdditionalAttributes",
                "userReportTypeAdditionalAttributes", reader
            ),
            additionalComment,
            source,
            sourceVersion,
            userType,
            meldungId,
            mask0,
            null
        )
    }

    /**
     * Writes all 19 names in the order of the options list. For null values passed to Moshi's
     * built-in String and Integer adapters, JsonWriter drops the name unless serializeNulls is
     * enabled.
     */
    override fun toJson(
        writer: JsonWriter,
        value: UserReport?
    ) {
        if (value == null) {
            // A null report is rejected rather than written; wrapping the adapter with nullSafe()
            // turns null into a JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creationTime")
        longAdapter.toJson(writer, value.creationTime)
        writer.name("userReportImageFile")
        nullableFileAdapter.toJson(writer, value.userReportImageFile)
        writer.name("imageHeight")
        nullableIntAdapter.toJson(writer, value.imageHeight)
        writer.name("imageWidth")
        nullableIntAdapter.toJson(writer, value.imageWidth)
        writer.name("crowdDeviceId")
        stringAdapter.toJson(writer, value.crowdDeviceId)
        writer.name("userReportTime")
        longAdapter.toJson(writer, value.userReportTime)
        writer.name("userReportPositionSource")
        userReportPositionSourceAdapter.toJson(
            writer,
            value.userReportPositionSource
        )

        writer.name("userReportTimeStampSource")
        userReportTimestampSourceAdapter.toJson(
            writer,
            value.userReportTimeStampSource
        )

        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value.lon)
        writer.name("locationName")
        nullableStringAdapter.toJson(writer, value.locationName)
        writer.name("selectedUserReportType")
        userReportTypeAdapter.toJson(writer, value.selectedUserReportType)
        writer.name("selectedUserReportTypeAttribute")
        userReportTypeAttributeAdapter.toJson(
            writer,
            value.selectedUserReportTypeAttribute
        )

        writer.name("userReportTypeAdditionalAttributes")
        setOfUserReportTypeAdditionalAttributeAdapter.toJson(
            writer,
            value.userReportTypeAdditionalAttributes
        )

        writer.name("additionalComment")
        nullableStringAdapter.toJson(writer, value.additionalComment)
        // source, sourceVersion, userType and meldungId are always written, although fromJson
        // accepts their absence and falls back to the constructor defaults.
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("sourceVersion")
        stringAdapter.toJson(writer, value.sourceVersion)
        writer.name("userType")
        stringAdapter.toJson(writer, value.userType)
        writer.name("meldungId")
        longAdapter.toJson(writer, value.meldungId)
        writer.endObject()
    }
}
