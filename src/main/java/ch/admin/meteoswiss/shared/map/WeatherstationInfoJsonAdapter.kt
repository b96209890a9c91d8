/*
 * Converts JSON objects into WeatherstationInfo values and back, with hand-written Moshi reading
 * and writing instead of reflection over fields. Reading matches each key against a fixed name
 * table, decodes the value with one of four shared scalar adapters and clears one bit in one of
 * two Int masks for each defaultable property it sees. After the object ends, the masks decide how
 * the value is built. If every defaultable property was seen, the primary constructor is called
 * directly; otherwise a cached reflective lookup of Kotlin's synthetic default-argument
 * constructor fills in the missing ones. Writing emits all 39 properties in one fixed order.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * The Moshi instance is used only while constructing, to fetch the four scalar adapters; the only
 * mutable state held across calls is the lazily cached constructor.
 */
class WeatherstationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherstationInfo>() {

    /**
     * Caches the synthetic default-argument constructor after the first read that needs it. The
     * field is volatile so a reference stored by one thread is seen by others; two threads racing
     * may both look it up, and either lookup gives an equivalent constructor.
     */
    @Volatile private var constructorRef: Constructor<WeatherstationInfo>? = null


    /**
     * The position of each name here is the value selectName returns, the branch number in
     * fromJson and the mask bit it clears. Index i maps to bit i of mask0 for i below 32, and to
     * bit i - 32 of mask1 otherwise; for example "pollenOakSince" is index 35, so it clears mask1
     * bit 3 (0x8).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hasImage","coordinatesCh","coordinatesWgs84","height","hasTemperatur","temperaturSince","hasSunshine","sunshineSince","hasPrecipitation","precipitationSince","hasHumidity","humiditySince","hasFoehn","foehnSince","hasWind","windSince","hasSnow","snowSince","hasAutoSnow","autoSnowSince","hasPressure","pressureSince","hasGlobalRadiation","globalRadiationSince","hasPollenAlder","pollenAlderSince","hasPollenBirch","pollenBirchSince","hasPollenHazel","pollenHazelSince","hasPollenBeech","pollenBeechSince","hasPollenWeeds","pollenWeedsSince","hasPollenOak","pollenOakSince","hasPollenAsh","pollenAshSince","addtionalParameters")

    /**
     * Shared by all 18 boolean properties; the property name passed here is only the first
     * property of this type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "hasImage")

    /**
     * Shared by the three string properties coordinatesCh, coordinatesWgs84 and
     * addtionalParameters.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "coordinatesCh")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "height")

    /**
     * Shared by all 17 properties ending in "Since".
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(), "temperaturSince")

    /**
     * Reads one JSON object. Each key may come in any order, unknown keys are skipped, a JSON null
     * for any known key throws, and a repeated key overwrites the earlier value and clears the
     * same bit again. After the loop, the masks and the three required strings decide which
     * construction path runs.
     */
    override public fun fromJson(reader: JsonReader): WeatherstationInfo {
        // Both masks start with every bit set, meaning "not supplied, use the default". A branch
        // clears its bit when its key is read, so after the loop a set bit marks a defaultable
        // property that never appeared in the JSON.
        var mask0 = -1
        var mask1 = -1
        // These starting values are placeholders only. When a key is absent its mask bit stays
        // set, and the synthetic constructor then ignores the placeholder and uses the declared
        // default instead.
        var hasImage_ = false
        // Null here means the key has not been seen yet. These three strings have no mask bit, so
        // null is the only signal used later to report them as missing.
        var coordinatesCh_: String? = null
        var coordinatesWgs84_: String? = null
        var height_ = 0
        var hasTemperatur_ = false
        var temperaturSince_ = 0L
        var hasSunshine_ = false
        var sunshineSince_ = 0L
        var hasPrecipitation_ = false
        var precipitationSince_ = 0L
        var hasHumidity_ = false
        var humiditySince_ = 0L
        var hasFoehn_ = false
        var foehnSince_ = 0L
        var hasWind_ = false
        var windSince_ = 0L
        var hasSnow_ = false
        var snowSince_ = 0L
        var hasAutoSnow_ = false
        var autoSnowSince_ = 0L
        var hasPressure_ = false
        var pressureSince_ = 0L
        var hasGlobalRadiation_ = false
        var globalRadiationSince_ = 0L
        var hasPollenAlder_ = false
        var pollenAlderSince_ = 0L
        var hasPollenBirch_ = false
        var pollenBirchSince_ = 0L
        var hasPollenHazel_ = false
        var pollenHazelSince_ = 0L
        var hasPollenBeech_ = false
        var pollenBeechSince_ = 0L
        var hasPollenWeeds_ = false
        var pollenWeedsSince_ = 0L
        var hasPollenOak_ = false
        var pollenOakSince_ = 0L
        var hasPollenAsh_ = false
        var pollenAshSince_ = 0L
        var addtionalParameters_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching name in options, or -1 when the next name is not
            // in the table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // A -1 result leaves the unmatched name unconsumed, so the name must be
                    // skipped before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected instead of keeping the default. Reading the value
                    // clears bit 0, so the result shows that hasImage was supplied.
                    hasImage_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasImage", "hasImage",
                        reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // No mask bit changes here. This property is required, and its presence is
                    // checked after the loop by testing for null.
                    coordinatesCh_ = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("coordinatesCh",
                        "coordinatesCh", reader)
                }
                2 -> {
                    coordinatesWgs84_ = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("coordinatesWgs84",
                        "coordinatesWgs84", reader)
                }
                3 -> {
                    // Index 3 clears bit 3 (0x8). Bits 1 and 2 belong to the two coordinate
                    // strings and are never cleared.
                    height_ = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("height", "height", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    hasTemperatur_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasTemperatur",
                        "hasTemperatur", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    temperaturSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("temperaturSince",
                        "temperaturSince", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    hasSunshine_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasSunshine",
                        "hasSunshine", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    sunshineSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("sunshineSince",
                        "sunshineSince", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    hasPrecipitation_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasPrecipitation",
                        "hasPrecipitation", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    precipitationSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("precipitationSince",
                        "precipitationSince", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    hasHumidity_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasHumidity",
                        "hasHumidity", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    humiditySince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("humiditySince",
                        "humiditySince", reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    hasFoehn_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasFoehn", "hasFoehn",
                        reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    foehnSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("foehnSince", "foehnSince",
                        reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    hasWind_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasWind", "hasWind",
                        reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    windSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("windSince", "windSince",
                        reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    hasSnow_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasSnow", "hasSnow",
                        reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    snowSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("snowSince", "snowSince",
                        reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    hasAutoSnow_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasAutoSnow",
                        "hasAutoSnow", reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    autoSnowSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("autoSnowSince",
                        "autoSnowSince", reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    hasPressure_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasPressure",
                        "hasPressure", reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    pressureSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("pressureSince",
                        "pressureSince", reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    hasGlobalRadiation_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasGlobalRadiation",
                        "hasGlobalRadiation", reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    globalRadiationSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("globalRadiationSince",
                        "globalRadiationSince", reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    hasPollenAlder_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasPollenAlder",
                        "hasPollenAlder", reader)
                    mask0 = mask0 and 0x01000000.inv()
                }
                25 -> {
                    pollenAlderSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("pollenAlderSince",
                        "pollenAlderSince", reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
                26 -> {
                    hasPollenBirch_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasPollenBirch",
                        "hasPollenBirch", reader)
                    mask0 = mask0 and 0x04000000.inv()
                }
                27 -> {
                    pollenBirchSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("pollenBirchSince",
                        "pollenBirchSince", reader)
                    mask0 = mask0 and 0x08000000.inv()
                }
                28 -> {
                    hasPollenHazel_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasPollenHazel",
                        "hasPollenHazel", reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    pollenHazelSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("pollenHazelSince",
                        "pollenHazelSince", reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    hasPollenBeech_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasPollenBeech",
                        "hasPollenBeech", reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    pollenBeechSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("pollenBeechSince",
                        "pollenBeechSince", reader)
                    // In Kotlin the literal 0x80000000 is a Long because it exceeds Int.MAX_VALUE.
                    // Calling toInt() gives the Int with only the sign bit set, so inv() clears
                    // bit 31 of mask0.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
                32 -> {
                    hasPollenWeeds_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasPollenWeeds",
                        "hasPollenWeeds", reader)
                    // Indexes 32 to 37 go into the second mask, starting again at bit 0, because
                    // one Int holds only 32 flags.
                    mask1 = mask1 and 0x00000001.inv()
                }
                33 -> {
                    pollenWeedsSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("pollenWeedsSince",
                        "pollenWeedsSince", reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                34 -> {
                    hasPollenOak_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasPollenOak",
                        "hasPollenOak", reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
                35 -> {
                    pollenOakSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("pollenOakSince",
                        "pollenOakSince", reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                36 -> {
                    hasPollenAsh_ = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasPollenAsh",
                        "hasPollenAsh", reader)
                    mask1 = mask1 and 0x00000010.inv()
                }
                37 -> {
                    pollenAshSince_ = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("pollenAshSince",
                        "pollenAshSince", reader)
                    mask1 = mask1 and 0x00000020.inv()
                }
                38 -> {
                    // Like the coordinate strings, this clears no bit; its presence is checked
                    // after the loop through null.
                    addtionalParameters_ = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("addtionalParameters",
                        "addtionalParameters", reader)
                }
                else -> {
                }
            }
        }
        // Consumes the closing brace; it throws if the reader is not at the end of the object, so
        // the value is built only after the whole object has been read.
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used directly
        if (mask0 == 0x00000006 && mask1 == 0xFFFFFFC0.toInt()) {
            // Reached only when both masks have their expected values. mask0 == 0x6 means bits 0
            // and 3 to 31 were cleared and only the never-touched bits 1 and 2 remain. mask1 ==
            // 0xFFFFFFC0 means bits 0 to 5 (indexes 32 to 37) were cleared. For example, JSON
            // without "height" leaves mask0 at 0xE and takes the reflective path. The required
            // strings are still checked here because they carry no bits.
            val coordinatesChNotNull = coordinatesCh_ ?: throw missingProperty("coordinatesCh", "coordinatesCh",
                reader)
            val coordinatesWgs84NotNull = coordinatesWgs84_ ?: throw missingProperty("coordinatesWgs84",
                "coordinatesWgs84", reader)
            val addtionalParametersNotNull = addtionalParameters_ ?: throw missingProperty("addtionalParameters",
                "addtionalParameters", reader)
            // Every argument was read from the JSON, so no defaults are needed and reflection is
            // avoided.
            return WeatherstationInfo(hasImage_, coordinatesChNotNull, coordinatesWgs84NotNull, height_, hasTemperatur_,
                    temperaturSince_, hasSunshine_, sunshineSince_, hasPrecipitation_, precipitationSince_, hasHumidity_,
                    humiditySince_, hasFoehn_, foehnSince_, hasWind_, windSince_, hasSnow_, snowSince_, hasAutoSnow_,
                    autoSnowSince_, hasPressure_, pressureSince_, hasGlobalRadiation_, globalRadiationSince_,
                    hasPollenAlder_, pollenAlderSince_, hasPollenBirch_, pollenBirchSince_, hasPollenHazel_,
                    pollenHazelSince_, hasPollenBeech_, pollenBeechSince_, hasPollenWeeds_, pollenWeedsSince_,
                    hasPollenOak_, pollenOakSince_, hasPollenAsh_, pollenAshSince_, addtionalParametersNotNull)
        }
        // Some defaults are missing: the synthetic constructor fills them in according to the masks
        var constructorRef = this.constructorRef
        // The lookup runs only on the first read that misses a defaultable key; later reads reuse
        // the cached reference.
        if (constructorRef == null) {
            // The signature is the 39 property types in declaration order, then two Int masks,
            // then the marker type. This matches the shape of Kotlin's synthetic default-argument
            // constructor. If no such constructor exists, the reflective lookup throws
            // NoSuchMethodException.
            constructorRef = WeatherstationInfo::class.java.getDeclaredConstructor(
                    Boolean::class.java, String::class.java, String::class.java, Int::class.java, Boolean::class.java,
                    Long::class.java, Boolean::class.java, Long::class.java, Boolean::class.java, Long::class.java,
                    Boolean::class.java, Long::class.java, Boolean::class.java, Long::class.java, Boolean::class.java,
                    Long::class.java, Boolean::class.java, Long::class.java, Boolean::class.java, Long::class.java,
                    Boolean::class.java, Long::class.java, Boolean::class.java, Long::class.java, Boolean::class.java,
                    Long::class.java, Boolean::class.java, Long::class.java, Boolean::class.java, Long::class.java,
                    Boolean::class.java, Long::class.java, Boolean::class.java, Long::class.java, Boolean::class.java,
                    Long::class.java, Boolean::class.java, Long::class.java, String::class.java, Int::class.java,
                    Int::class.java, DEFAULT_CONSTRUCTOR_MARKER)
            // Stored only after a successful lookup, so a failed lookup is retried on the next
            // call.
            this.constructorRef = constructorRef
        }
        // These checks run after the constructor lookup. A missing required string therefore still
        // throws missingProperty, even though the constructor has already been resolved and
        // cached.
        val coordinatesChNullToThrow = coordinatesCh_ ?: throw missingProperty("coordinatesCh", "coordinatesCh", reader)
        val coordinatesWgs84NullToThrow = coordinatesWgs84_ ?: throw missingProperty("coordinatesWgs84",
            "coordinatesWgs84", reader)
        val addtionalParametersNullToThrow = addtionalParameters_ ?: throw missingProperty("addtionalParameters",
            "addtionalParameters", reader)
        // The masks are passed unchanged. For each set bit, the synthetic constructor computes
        // that parameter's declared default and ignores the placeholder passed for it. The
        // trailing null fills the marker parameter, and the primitive values are boxed for
        // newInstance and unboxed again by reflection.
        return constructorRef.newInstance(hasImage_, coordinatesChNullToThrow, coordinatesWgs84NullToThrow, height_,
                hasTemperatur_, temperaturSince_, hasSunshine_, sunshineSince_, hasPrecipitation_, precipitationSince_,
                hasHumidity_, humiditySince_, hasFoehn_, foehnSince_, hasWind_, windSince_, hasSnow_, snowSince_,
                hasAutoSnow_, autoSnowSince_, hasPressure_, pressureSince_, hasGlobalRadiation_, globalRadiationSince_,
                hasPollenAlder_, pollenAlderSince_, hasPollenBirch_, pollenBirchSince_, hasPollenHazel_,
                pollenHazelSince_, hasPollenBeech_, pollenBeechSince_, hasPollenWeeds_, pollenWeedsSince_,
                hasPollenOak_, pollenOakSince_, hasPollenAsh_, pollenAshSince_, addtionalParametersNullToThrow, mask0,
                mask1, null)
    }

    /**
     * Writes every property, including those equal to their defaults, so reading the output back
     * always takes the direct-constructor path. The write order does not matter for reading,
     * because fromJson matches keys by name.
     */
    override public fun toJson(writer: JsonWriter, value_: WeatherstationInfo?) {
        // A plain adapter cannot write a null value. A caller that needs JSON null must wrap this
        // adapter with nullSafe(), which handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written as a name followed by a value encoded by the same shared
        // adapter that reads it, so the key spelling (including "addtionalParameters") matches the
        // options table.
        writer.beginObject()
        writer.name("hasImage")
        this.booleanAdapter.toJson(writer, value_.hasImage)
        writer.name("coordinatesCh")
        this.stringAdapter.toJson(writer, value_.coordinatesCh)
        writer.name("coordinatesWgs84")
        this.stringAdapter.toJson(writer, value_.coordinatesWgs84)
        writer.name("height")
        this.intAdapter.toJson(writer, value_.height)
        writer.name("hasTemperatur")
        this.booleanAdapter.toJson(writer, value_.hasTemperatur)
        writer.name("temperaturSince")
        this.longAdapter.toJson(writer, value_.temperaturSince)
        writer.name("hasSunshine")
        this.booleanAdapter.toJson(writer, value_.hasSunshine)
        writer.name("sunshineSince")
        this.longAdapter.toJson(writer, value_.sunshineSince)
        writer.name("hasPrecipitation")
        this.booleanAdapter.toJson(writer, value_.hasPrecipitation)
        writer.name("precipitationSince")
        this.longAdapter.toJson(writer, value_.precipitationSince)
        writer.name("hasHumidity")
        this.booleanAdapter.toJson(writer, value_.hasHumidity)
        writer.name("humiditySince")
        this.longAdapter.toJson(writer, value_.humiditySince)
        writer.name("hasFoehn")
        this.booleanAdapter.toJson(writer, value_.hasFoehn)
        writer.name("foehnSince")
        this.longAdapter.toJson(writer, value_.foehnSince)
        writer.name("hasWind")
        this.booleanAdapter.toJson(writer, value_.hasWind)
        writer.name("windSince")
        this.longAdapter.toJson(writer, value_.windSince)
        writer.name("hasSnow")
        this.booleanAdapter.toJson(writer, value_.hasSnow)
        writer.name("snowSince")
        this.longAdapter.toJson(writer, value_.snowSince)
        writer.name("hasAutoSnow")
        this.booleanAdapter.toJson(writer, value_.hasAutoSnow)
        writer.name("autoSnowSince")
        this.longAdapter.toJson(writer, value_.autoSnowSince)
        writer.name("hasPressure")
        this.booleanAdapter.toJson(writer, value_.hasPressure)
        writer.name("pressureSince")
        this.longAdapter.toJson(writer, value_.pressureSince)
        writer.name("hasGlobalRadiation")
        this.booleanAdapter.toJson(writer, value_.hasGlobalRadiation)
        writer.name("globalRadiationSince")
        this.longAdapter.toJson(writer, value_.globalRadiationSince)
        writer.name("hasPollenAlder")
        this.booleanAdapter.toJson(writer, value_.hasPollenAlder)
        writer.name("pollenAlderSince")
        this.longAdapter.toJson(writer, value_.pollenAlderSince)
        writer.name("hasPollenBirch")
        this.booleanAdapter.toJson(writer, value_.hasPollenBirch)
        writer.name("pollenBirchSince")
        this.longAdapter.toJson(writer, value_.pollenBirchSince)
        writer.name("hasPollenHazel")
        this.booleanAdapter.toJson(writer, value_.hasPollenHazel)
        writer.name("pollenHazelSince")
        this.longAdapter.toJson(writer, value_.pollenHazelSince)
        writer.name("hasPollenBeech")
        this.booleanAdapter.toJson(writer, value_.hasPollenBeech)
        writer.name("pollenBeechSince")
        this.longAdapter.toJson(writer, value_.pollenBeechSince)
        writer.name("hasPollenWeeds")
        this.booleanAdapter.toJson(writer, value_.hasPollenWeeds)
        writer.name("pollenWeedsSince")
        this.longAdapter.toJson(writer, value_.pollenWeedsSince)
        writer.name("hasPollenOak")
        this.booleanAdapter.toJson(writer, value_.hasPollenOak)
        writer.name("pollenOakSince")
        this.longAdapter.toJson(writer, value_.pollenOakSince)
        writer.name("hasPollenAsh")
        this.booleanAdapter.toJson(writer, value_.hasPollenAsh)
        writer.name("pollenAshSince")
        this.longAdapter.toJson(writer, value_.pollenAshSince)
        writer.name("addtionalParameters")
        this.stringAdapter.toJson(writer, value_.addtionalParameters)
        writer.endObject()
    }


    /**
     * Produces "GeneratedJsonAdapter(WeatherstationInfo)", which is 20 + 1 + 18 + 1 = 40
     * characters, exactly the capacity given to buildString.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("WeatherstationInfo").append(')')
    }
}
