/*
 * Converts between JSON objects and HealthOverviewDto with Moshi, covering a type string, pollen,
 * air-quality and snow values, and hotspot data. fromJson reads each known name through a per-type
 * child adapter into locals and records in the bit mask mask0 which defaultable fields appeared.
 * It then builds the object with the plain constructor when all of them appeared, or otherwise
 * through a defaults constructor found by reflection and cached in constructorRef. toJson writes
 * all 25 properties back in a fixed order. The name list in options, the when branches and both
 * constructor argument lists must keep the same order.
 */
package ch.admin.meteoswiss.v3.home.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter

class HealthOverviewDtoJsonAdapter(moshi: Moshi) : JsonAdapter<HealthOverviewDto>() {
    /**
     * selectName returns a name's index in this list, so each when branch in fromJson depends on
     * its position here; inserting a name shifts every later index and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf(
            "autoTypeV2",
            "pollenAllImgWebpUrl",
            "pollenAmbrImgWebpUrl",
            "pollenAlnuImgWebpUrl",
            "pollenBetuImgWebpUrl",
            "pollenPoacImgWebpUrl",
            "pollenAllMax",
            "pollenAmbrMax",
            "pollenAlnuMax",
            "pollenBetuMax",
            "pollenPoacMax",
            "luftIndexImgWebpUrl",
            "luftPM10ImgWebpUrl",
            "luftNO2ImgWebpUrl",
            "luftO3ImgWebpUrl",
            "luftIndexMax",
            "luftPM10Max",
            "luftO3Max",
            "luftNO2Max",
            "luftTime",
            "luftHotSpotData",
            "schneeGesamtWebpUrl",
            "schnee24hWebpUrl",
            "schnee48hWebpUrl",
            "schnee72hWebpUrl"
        )
    )

    /**
     * Same String type as nullableStringAdapter; the difference lies only in how fromJson treats a
     * null result, which for autoTypeV2 is turned into an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "autoTypeV2")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pollenAllImgWebpUrl")
    /**
     * Int and Long back primitive fields, so a JSON null for any of them throws instead of
     * becoming 0.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "pollenAllMax")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "luftTime")
    /**
     * luftHotSpotData clears no mask bit, so it must appear with a non-null value or fromJson
     * throws.
     */
    private val airqualityHotspotsDtoAdapter: JsonAdapter<AirqualityHotspotsDto> =
        moshi.adapter(AirqualityHotspotsDto::class.java, emptySet(), "luftHotSpotData")

    @Volatile
    private var constructorRef: Constructor<HealthOverviewDto>? = null

    /**
     * A missing autoTypeV2 or luftHotSpotData raises missingProperty only after the whole object
     * is consumed, while a JSON null for a non-nullable field raises unexpectedNull at once. A
     * repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): HealthOverviewDto? {
        reader.beginObject()
        // All 32 bits start set; bit i stands for constructor parameter i and is cleared when that
        // name is read. Bits 0 (autoTypeV2) and 20 (luftHotSpotData) are never cleared, and bits
        // 25-31 match no parameter.
        var mask0 = -1
        var autoTypeV2: String? = null
        var pollenAllImgWebpUrl: String? = null
        var pollenAmbrImgWebpUrl: String? = null
        var pollenAlnuImgWebpUrl: String? = null
        var pollenBetuImgWebpUrl: String? = null
        var pollenPoacImgWebpUrl: String? = null
        // These 0 placeholders never reach the object: the plain constructor runs only when every
        // such field was read, and on the other path a still-set bit makes the constructor use the
        // default instead.
        var pollenAllMax = 0
        var pollenAmbrMax = 0
        var pollenAlnuMax = 0
        var pollenBetuMax = 0
        var pollenPoacMax = 0
        var luftIndexImgWebpUrl: String? = null
        var luftPM10ImgWebpUrl: String? = null
        var luftNO2ImgWebpUrl: String? = null
        var luftO3ImgWebpUrl: String? = null
        var luftIndexMax = 0
        var luftPM10Max = 0
        var luftO3Max = 0
        var luftNO2Max = 0
        var luftTime: Long = 0
        var luftHotSpotData: AirqualityHotspotsDto? = null
        var schneeGesamtWebpUrl: String? = null
        var schnee24hWebpUrl: String? = null
        var schnee48hWebpUrl: String? = null
        var schnee72hWebpUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options are skipped together with their value, so extra fields
                    // in the JSON don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> autoTypeV2 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("autoTypeV2", "autoTypeV2", reader)
                1 -> {
                    // An explicit JSON null still clears the bit, so the constructor gets null
                    // rather than the parameter's default; only an absent name falls back to the
                    // default.
                    pollenAllImgWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    pollenAmbrImgWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    pollenAlnuImgWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    pollenBetuImgWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    pollenPoacImgWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    // A JSON null for a count throws here, naming the field and carrying the
                    // reader's location.
                    pollenAllMax = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pollenAllMax", "pollenAllMax", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    pollenAmbrMax = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pollenAmbrMax", "pollenAmbrMax", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    pollenAlnuMax = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pollenAlnuMax", "pollenAlnuMax", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    pollenBetuMax = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pollenBetuMax", "pollenBetuMax", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    pollenPoacMax = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pollenPoacMax", "pollenPoacMax", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    luftIndexImgWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    luftPM10ImgWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    luftNO2ImgWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    luftO3ImgWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    luftIndexMax = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("luftIndexMax", "luftIndexMax", reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    luftPM10Max = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("luftPM10Max", "luftPM10Max", reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    luftO3Max = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("luftO3Max", "luftO3Max", reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    luftNO2Max = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("luftNO2Max", "luftNO2Max", reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    // Read as Long, so values beyond the Int range are kept.
                    luftTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("luftTime", "luftTime", reader)
                    mask0 = mask0 and 524288.inv()
                }
                // No mask update: this required field is checked after the loop instead.
                20 -> luftHotSpotData = airqualityHotspotsDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("luftHotSpotData", "luftHotSpotData", reader)
                21 -> {
                    // The snow URLs use bits 21-24; bit 20 is skipped because luftHotSpotData at
                    // index 20 has no mask bit.
                    schneeGesamtWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    schnee24hWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    schnee48hWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    schnee72hWebpUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }
            }
        }
        // endObject runs before any missing-field check, so the reader has consumed the whole
        // object even when construction then throws.
        reader.endObject()

        // Every parameter with a default value was present in the JSON
        if (mask0 == 0xfe100001.toInt()) {
            // 0xfe100001 has bits 1-19 and 21-24 cleared and bits 0, 20 and 25-31 set, meaning all
            // 23 defaultable names were read. Example: if only schnee72hWebpUrl is absent, bit 24
            // stays set, mask0 is 0xff100001 and the reflective path below runs instead.
            return HealthOverviewDto(
                autoTypeV2 ?: throw Util.missingProperty("autoTypeV2", "autoTypeV2", reader),
                pollenAllImgWebpUrl,
                pollenAmbrImgWebpUrl,
                pollenAlnuImgWebpUrl,
                pollenBetuImgWebpUrl,
                pollenPoacImgWebpUrl,
                pollenAllMax,
                pollenAmbrMax,
                pollenAlnuMax,
                pollenBetuMax,
                pollenPoacMax,
                luftIndexImgWebpUrl,
                luftPM10ImgWebpUrl,
                luftNO2ImgWebpUrl,
                luftO3ImgWebpUrl,
                luftIndexMax,
                luftPM10Max,
                luftO3Max,
                luftNO2Max,
                luftTime,
                luftHotSpotData ?: throw Util.missingProperty("luftHotSpotData", "luftHotSpotData", reader),
                schneeGesamtWebpUrl,
                schnee24hWebpUrl,
                schnee48hWebpUrl,
                schnee72hWebpUrl
            )
        }

        // Reached when at least one defaultable name was absent.
        var ctor = constructorRef
        if (ctor == null) {
            // The 25 property types in declaration order, then an Int for the mask and the marker
            // type; any mismatch in order or type makes getDeclaredConstructor throw
            // NoSuchMethodException.
            ctor = HealthOverviewDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                AirqualityHotspotsDto::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }

        // mask0 tells the constructor which parameters to replace with their defaults, so locals
        // of absent fields are passed but not used; the trailing null fills the marker slot. The
        // two required fields are checked here as well.
        return ctor.newInstance(
            autoTypeV2 ?: throw Util.missingProperty("autoTypeV2", "autoTypeV2", reader),
            pollenAllImgWebpUrl,
            pollenAmbrImgWebpUrl,
            pollenAlnuImgWebpUrl,
            pollenBetuImgWebpUrl,
            pollenPoacImgWebpUrl,
            pollenAllMax,
            pollenAmbrMax,
            pollenAlnuMax,
            pollenBetuMax,
            pollenPoacMax,
            luftIndexImgWebpUrl,
            luftPM10ImgWebpUrl,
            luftNO2ImgWebpUrl,
            luftO3ImgWebpUrl,
            luftIndexMax,
            luftPM10Max,
            luftO3Max,
            luftNO2Max,
            luftTime,
            luftHotSpotData ?: throw Util.missingProperty("luftHotSpotData", "luftHotSpotData", reader),
            schneeGesamtWebpUrl,
            schnee24hWebpUrl,
            schnee48hWebpUrl,
            schnee72hWebpUrl,
            mask0,
            null
        )
    }

    /**
     * Writes every property in a fixed order, including null URLs through the nullable adapter;
     * whether a null entry shows up in the output depends on the writer's serializeNulls setting.
     * A null value throws unless this adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: HealthOverviewDto?) {
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()

        writer.name("autoTypeV2")
        stringAdapter.toJson(writer, value.autoTypeV2)

        writer.name("pollenAllImgWebpUrl")
        nullableStringAdapter.toJson(writer, value.pollenAllImgWebpUrl)

        writer.name("pollenAmbrImgWebpUrl")
        nullableStringAdapter.toJson(writer, value.pollenAmbrImgWebpUrl)

        writer.name("pollenAlnuImgWebpUrl")
        nullableStringAdapter.toJson(writer, value.pollenAlnuImgWebpUrl)

        writer.name("pollenBetuImgWebpUrl")
        nullableStringAdapter.toJson(writer, value.pollenBetuImgWebpUrl)

        writer.name("pollenPoacImgWebpUrl")
        nullableStringAdapter.toJson(writer, value.pollenPoacImgWebpUrl)

        writer.name("pollenAllMax")
        intAdapter.toJson(writer, value.pollenAllMax)

        writer.name("pollenAmbrMax")
        intAdapter.toJson(writer, value.pollenAmbrMax)

        writer.name("pollenAlnuMax")
        intAdapter.toJson(writer, value.pollenAlnuMax)

        writer.name("pollenBetuMax")
        intAdapter.toJson(writer, value.pollenBetuMax)

        writer.name("pollenPoacMax")
        intAdapter.toJson(writer, value.pollenPoacMax)

        writer.name("luftIndexImgWebpUrl")
        nullableStringAdapter.toJson(writer, value.luftIndexImgWebpUrl)

        writer.name("luftPM10ImgWebpUrl")
        nullableStringAdapter.toJson(writer, value.luftPM10ImgWebpUrl)

        writer.name("luftNO2ImgWebpUrl")
        nullableStringAdapter.toJson(writer, value.luftNO2ImgWebpUrl)

        writer.name("luftO3ImgWebpUrl")
        nullableStringAdapter.toJson(writer, value.luftO3ImgWebpUrl)

        writer.name("luftIndexMax")
        intAdapter.toJson(writer, value.luftIndexMax)

        writer.name("luftPM10Max")
        intAdapter.toJson(writer, value.luftPM10Max)

        writer.name("luftO3Max")
        intAdapter.toJson(writer, value.luftO3Max)

        writer.name("luftNO2Max")
        intAdapter.toJson(writer, value.luftNO2Max)

        writer.name("luftTime")
        longAdapter.toJson(writer, value.luftTime)

        writer.name("luftHotSpotData")
        airqualityHotspotsDtoAdapter.toJson(writer, value.luftHotSpotData)

        writer.name("schneeGesamtWebpUrl")
        nullableStringAdapter.toJson(writer, value.schneeGesamtWebpUrl)

        writer.name("schnee24hWebpUrl")
        nullableStringAdapter.toJson(writer, value.schnee24hWebpUrl)

        writer.name("schnee48hWebpUrl")
        nullableStringAdapter.toJson(writer, value.schnee48hWebpUrl)

        writer.name("schnee72hWebpUrl")
        nullableStringAdapter.toJson(writer, value.schnee72hWebpUrl)

        writer.endObject()
    }

    /**
     * Capacity 39 equals the length of the returned text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(HealthOverviewDto)") }
}
