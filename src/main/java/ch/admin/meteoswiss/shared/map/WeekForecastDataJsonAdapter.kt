/*
 * Converts WeekForecastData to and from JSON with Moshi. Reading collects each known key into a
 * local variable and then builds the record; writing emits all eight keys in a fixed order. Three
 * delegate adapters, taken once from Moshi, are shared by fields of the same type.
 */
package ch.admin.meteoswiss.shared.map

import java.util.Date

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeekForecastDataJsonAdapter(moshi: Moshi) : JsonAdapter<WeekForecastData>() {
    /**
     * Positions in this list are the indices that selectName returns and the when branches below
     * match on, so reordering or inserting a name means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "dayDate",
        "temperatureMin", 
        "temperatureMax", 
        "iconAM", 
        "iconPM",
        "iconDayV2",
        "windDirection",
        "windSpeed")

    private val dateAdapter = moshi.adapter<Date>(Date::class.java, emptySet(), "dayDate")
    /**
     * One adapter serves all six Int fields; the name passed here only labels Moshi's error
     * messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "temperatureMin")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "windDirection")

    override fun fromJson(reader: JsonReader): WeekForecastData {
        reader.beginObject()
        var dayDate: Date? = null
        var temperatureMin: Int? = null
        var temperatureMax: Int? = null
        var iconAM: Int? = null
        var iconPM: Int? = null
        var iconDayV2: Int? = null
        var windDirection: String? = null
        var windSpeed: Int? = null

        // A repeated key overwrites the earlier value, so its last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, e.g. {dayDate: d, foo: 1,
                    // windSpeed: 12} yields windSpeed 12, ignores foo and leaves the other six
                    // fields null.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dayDate = dateAdapter.fromJson(reader)
                    // An explicit JSON null for dayDate fails here at once.
                    if (dayDate == null) {
                        throw Util.unexpectedNull("dayDate", "dayDate", reader)
                    }
                }
                1 -> temperatureMin = nullableIntAdapter.fromJson(reader)
                2 -> temperatureMax = nullableIntAdapter.fromJson(reader)
                3 -> iconAM = nullableIntAdapter.fromJson(reader)
                4 -> iconPM = nullableIntAdapter.fromJson(reader)
                5 -> iconDayV2 = nullableIntAdapter.fromJson(reader)
                6 -> windDirection = nullableStringAdapter.fromJson(reader)
                7 -> windSpeed = nullableIntAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // If dayDate is still null here, the key never appeared, so it is reported as a missing
        // property.
        return if (dayDate != null) {
            WeekForecastData(
                dayDate = dayDate,
                temperatureMin = temperatureMin,
                temperatureMax = temperatureMax,
                iconAM = iconAM,
                iconPM = iconPM,
                iconDayV2 = iconDayV2,
                windDirection = windDirection,
                windSpeed = windSpeed
            )
        } else {
            throw Util.missingProperty("dayDate", "dayDate", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WeekForecastData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dayDate")
        dateAdapter.toJson(writer, value_.dayDate)
        writer.name("temperatureMin")
        // Null fields go through the delegate's nullValue handling, so whether their keys appear
        // depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.temperatureMin)
        writer.name("temperatureMax")
        nullableIntAdapter.toJson(writer, value_.temperatureMax)
        writer.name("iconAM")
        nullableIntAdapter.toJson(writer, value_.iconAM)
        writer.name("iconPM")
        nullableIntAdapter.toJson(writer, value_.iconPM)
        writer.name("iconDayV2")
        nullableIntAdapter.toJson(writer, value_.iconDayV2)
        writer.name("windDirection")
        nullableStringAdapter.toJson(writer, value_.windDirection)
        writer.name("windSpeed")
        nullableIntAdapter.toJson(writer, value_.windSpeed)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact result length: GeneratedJsonAdapter( plus WeekForecastData plus ),
     * i.e. 21 + 16 + 1.
     */
    override fun toString() = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("WeekForecastData")
        append(')')
    }
}
