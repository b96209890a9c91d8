/*
 * Reads and writes DayForecast JSON for Moshi. fromJson walks the object once, matches each name
 * to its index in options, decodes values with shared per-type adapters and clears a bit in mask
 * for every defaulted property it sees. When all six defaulted properties were seen it calls the
 * primary constructor. Otherwise it calls Kotlin's synthetic default-arguments constructor, found
 * once by reflection and cached in constructorRef, so absent properties get their declared
 * defaults. toJson writes all seven properties back under their JSON names.
 */
package ch.admin.meteoswiss.net.model

import java.lang.reflect.Constructor
import java.time.LocalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DayForecastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DayForecast>() {
    /**
     * Each name's position is the index selectName returns, so it must stay in step with the when
     * branches in fromJson and the bit cleared for each property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "dayDate",
            "iconDayV2",
            "temperatureMin",
            "temperatureMax",
            "precipitation",
            "precipitationMin",
            "precipitationMax",
        )

    private val localDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(
            LocalDate::class.java,
            emptySet(),
            "date",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "icon",
        )

    /**
     * Shared by temperatureMin and temperatureMax; the name passed is just the first property that
     * uses it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "temperatureMin",
        )

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(),
            "precipitation",
        )

    @Volatile
    private var constructorRef: Constructor<DayForecast>? = null

    override fun fromJson(reader: JsonReader): DayForecast {
        // Starts at 0, not null, because it goes to a primitive int parameter through reflection,
        // which cannot take null; when absent, its mask bit makes the constructor ignore it.
        var icon: Int? = 0
        var date: LocalDate? = null
        var temperatureMin: Int? = null
        var temperatureMax: Int? = null
        var precipitation: Float? = null
        var precipitationMin: Float? = null
        var precipitationMax: Float? = null
        // A set bit means use the default for the parameter at that position; bit 0 is date, which
        // has no default, so it is never cleared. Example: only dayDate and iconDayV2 present
        // leaves 0xFFFFFFFD, not the all-present 0xFFFFFF81.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names that are not in options (selectName returns -1) are skipped together
                    // with their value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null dayDate fails here; an absent one fails only after the loop, in
                    // missingProperty.
                    date =
                        localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "date",
                            "dayDate",
                            reader,
                        )
                }
                1 -> {
                    // An explicit null icon is an error, not a fall back to the default.
                    icon =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "icon",
                            "iconDayV2",
                            reader,
                        )
                    mask = mask and 2.inv()
                }
                2 -> {
                    temperatureMin = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    temperatureMax = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    precipitation = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    precipitationMin = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    precipitationMax = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present: the primary constructor can be used directly
        return if (mask == 0xFFFFFF81.toInt()) {
            DayForecast(
                date = date ?: throw Util.missingProperty("date", "dayDate", reader),
                icon = icon!!,
                temperatureMin = temperatureMin,
                temperatureMax = temperatureMax,
                precipitation = precipitation,
                precipitationMin = precipitationMin,
                precipitationMax = precipitationMax,
            )
        } else {
            // The types must match the synthetic constructor exactly: seven properties in
            // declaration order, then the Int mask and the marker. Changing DayForecast's
            // properties means updating this list, options, the mask bits and the all-present
            // constant together.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef =
                this.constructorRef
                    ?: (DayForecast::class.java.getDeclaredConstructor(
                        LocalDate::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it })
            // The trailing null fills the marker slot; a bit still set, such as 8 for a missing
            // temperatureMax, makes the constructor use that property's default.
            localConstructorRef.newInstance(
                date ?: throw Util.missingProperty("date", "dayDate", reader),
                icon,
                temperatureMin,
                temperatureMax,
                precipitation,
                precipitationMin,
                precipitationMax,
                mask,
                null,
            )
        }
    }

    /**
     * Writes every property in declaration order under its JSON name; nulls go through the
     * nullable adapters, so the writer decides how they appear.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: DayForecast?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dayDate")
        localDateAdapter.toJson(
            writer,
            value_.date,
        )
        writer.name("iconDayV2")
        intAdapter.toJson(
            writer,
            value_.icon,
        )
        writer.name("temperatureMin")
        nullableIntAdapter.toJson(
            writer,
            value_.temperatureMin,
        )
        writer.name("temperatureMax")
        nullableIntAdapter.toJson(
            writer,
            value_.temperatureMax,
        )
        writer.name("precipitation")
        nullableFloatAdapter.toJson(
            writer,
            value_.precipitation,
        )
        writer.name("precipitationMin")
        nullableFloatAdapter.toJson(
            writer,
            value_.precipitationMin,
        )
        writer.name("precipitationMax")
        nullableFloatAdapter.toJson(
            writer,
            value_.precipitationMax,
        )
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 21 for GeneratedJsonAdapter(, 11 for DayForecast and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("DayForecast").append(')') }
}
