/*
 * Converts LauncherCurrentWeather to and from JSON for Moshi. fromJson reads the object in one
 * pass, sends each known name, by its index in options, to one of five shared per-type adapters
 * and clears that property's bit in mask. Because all twelve properties have defaults, a fully
 * populated object goes straight to the primary constructor. Any gap sends it through Kotlin's
 * synthetic default-arguments constructor, looked up once and cached in constructorRef. toJson
 * emits all twelve properties under their JSON names, with icon written as iconV2.
 */
package ch.admin.meteoswiss.net.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LauncherCurrentWeatherJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LauncherCurrentWeather>() {
    /**
     * Each name's position is the index selectName returns and the bit fromJson clears, so any
     * reordering here must be matched in the when branches and the mask values.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "stationId",
            "time",
            "iconV2",
            "temperature",
            "windSpeed",
            "windGust",
            "windDirection",
            "precipitation",
            "humidity",
            "pressureSea",
            "sunshine",
            "dewPoint",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "stationId",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "time",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "icon",
        )

    /**
     * Shared by all six Float? readings; the name passed is just the first property that uses it.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(),
            "temperature",
        )

    /**
     * Shared by windDirection, humidity and sunshine.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "windDirection",
        )

    @Volatile
    private var constructorRef: Constructor<LauncherCurrentWeather>? = null

    override fun fromJson(reader: JsonReader): LauncherCurrentWeather {
        // time and icon start at 0 instead of null because they feed primitive parameters of the
        // reflective call, which cannot take null; when absent, their mask bits make the
        // constructor use the declared defaults instead.
        var time: Long? = 0L
        var icon: Int? = 0
        var stationId: String? = null
        var temperature: Float? = null
        var windSpeed: Float? = null
        var windGust: Float? = null
        var windDirection: Int? = null
        var precipitation: Float? = null
        var humidity: Int? = null
        var pressureSea: Float? = null
        var sunshine: Int? = null
        var dewPoint: Float? = null
        // Starts with all bits set; bit n is cleared when the property at option index n is read,
        // and a set bit tells the synthetic constructor to use that parameter's default. Unlike in
        // DayForecast, bit 0 is cleared too, because stationId has a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options (selectName returns -1) are skipped together with their
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null still clears bit 0, so the null is kept rather than
                    // defaulted; both cases give null here.
                    stationId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null for time or iconV2 is an error rather than a fall back to the
                    // default.
                    time =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "time",
                            "time",
                            reader,
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    icon =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "icon",
                            "iconV2",
                            reader,
                        )
                    mask = mask and 4.inv()
                }
                3 -> {
                    temperature = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    windSpeed = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    windGust = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    windDirection = nullableIntAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    precipitation = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    humidity = nullableIntAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    pressureSea = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    sunshine = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    dewPoint = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present: the primary constructor can be used directly
        return if (mask == 0xFFFFF000.toInt()) {
            LauncherCurrentWeather(
                stationId = stationId,
                time = time!!,
                icon = icon!!,
                temperature = temperature,
                windSpeed = windSpeed,
                windGust = windGust,
                windDirection = windDirection,
                precipitation = precipitation,
                humidity = humidity,
                pressureSea = pressureSea,
                sunshine = sunshine,
                dewPoint = dewPoint,
            )
        } else {
            // Argument types must match the synthetic constructor exactly: twelve properties in
            // declaration order, primitive for time and icon and boxed for the nullable ones, then
            // the Int mask and the marker class. Any change to LauncherCurrentWeather's properties
            // must be mirrored here, in options, in the mask bits and in the all-present constant.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef =
                this.constructorRef
                    ?: (LauncherCurrentWeather::class.java.getDeclaredConstructor(
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType,
                        Int::class.javaObjectType,
                        Float::class.javaObjectType,
                        Int::class.javaObjectType,
                        Float::class.javaObjectType,
                        Int::class.javaObjectType,
                        Float::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it })
            // The final null fills the marker slot; with mask 0xFFFFF400 the constructor replaces
            // the passed sunshine with its default null and keeps every other argument.
            localConstructorRef.newInstance(
                stationId,
                time,
                icon,
                temperature,
                windSpeed,
                windGust,
                windDirection,
                precipitation,
                humidity,
                pressureSea,
                sunshine,
                dewPoint,
                mask,
                null,
            )
        }
    }

    /**
     * Writes all twelve properties in declaration order even when they hold defaults, so a value
     * built from an empty object still produces every name, subject to how the writer handles
     * nulls.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LauncherCurrentWeather?,
    ) {
        // Only the adapter wrapped by nullSafe() can write a null LauncherCurrentWeather.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stationId")
        nullableStringAdapter.toJson(
            writer,
            value_.stationId,
        )
        writer.name("time")
        longAdapter.toJson(
            writer,
            value_.time,
        )
        writer.name("iconV2")
        intAdapter.toJson(
            writer,
            value_.icon,
        )
        writer.name("temperature")
        nullableFloatAdapter.toJson(
            writer,
            value_.temperature,
        )
        writer.name("windSpeed")
        nullableFloatAdapter.toJson(
            writer,
            value_.windSpeed,
        )
        writer.name("windGust")
        nullableFloatAdapter.toJson(
            writer,
            value_.windGust,
        )
        writer.name("windDirection")
        nullableIntAdapter.toJson(
            writer,
            value_.windDirection,
        )
        writer.name("precipitation")
        nullableFloatAdapter.toJson(
            writer,
            value_.precipitation,
        )
        writer.name("humidity")
        nullableIntAdapter.toJson(
            writer,
            value_.humidity,
        )
        writer.name("pressureSea")
        nullableFloatAdapter.toJson(
            writer,
            value_.pressureSea,
        )
        writer.name("sunshine")
        nullableIntAdapter.toJson(
            writer,
            value_.sunshine,
        )
        writer.name("dewPoint")
        nullableFloatAdapter.toJson(
            writer,
            value_.dewPoint,
        )
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 for GeneratedJsonAdapter(, 22 for LauncherCurrentWeather
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("LauncherCurrentWeather").append(')') }
}
