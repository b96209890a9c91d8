/*
 * Converts ClimateMonitorOverview to and from a JSON object with five required keys: four strings
 * and a MapBounds position. fromJson gathers values by key in any order, skips unknown keys, and
 * throws on an explicit null or an absent key. It then calls the constructor directly, since no
 * property has a default. toJson writes the five keys in declaration order through the same two
 * delegate adapters. month is carried as an unparsed string, and no date check happens here.
 */
package ch.admin.meteoswiss.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@Suppress("unused")
class ClimateMonitorOverviewJsonAdapter(moshi: Moshi)  : JsonAdapter<ClimateMonitorOverview>()  {
    /**
     * The indexes 0 to 4 that selectName returns map to the when branches in fromJson, in this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("month", "precipitation",
        "sunshine", "temperature", "position")

   /**
    * Shared by month, precipitation, sunshine and temperature.
    */
   private val stringAdapter: JsonAdapter<String> =
       moshi.adapter(String::class.java, emptySet(), "month")

   private val mapBoundsAdapter: JsonAdapter<MapBounds> =
       moshi.adapter(MapBounds::class.java, emptySet(), "position")

    override fun fromJson(reader: JsonReader): ClimateMonitorOverview {
        var month: String? = null
        var precipitation: String? = null
        var sunshine: String? = null
        var temperature: String? = null
        var position: MapBounds? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    month = stringAdapter.fromJson(reader)
                    if (month == null) {
                        // An explicit JSON null is rejected here; an absent key is caught later by
                        // missingProperty.
                        throw unexpectedNull("month", "month", reader)
                    }
                }
                1 -> {
                    precipitation = stringAdapter.fromJson(reader)
                    if (precipitation == null) {
                        throw unexpectedNull("precipitation", "precipitation", reader)
                    }
                }
                2 -> {
                    sunshine = stringAdapter.fromJson(reader)
                    if (sunshine == null) {
                        throw unexpectedNull("sunshine", "sunshine", reader)
                    }
                }
                3 -> {
                    temperature = stringAdapter.fromJson(reader)
                    if (temperature == null) {
                        throw unexpectedNull("temperature", "temperature", reader)
                    }
                }
                4 -> {
                    position = mapBoundsAdapter.fromJson(reader)
                    if (position == null) {
                        throw unexpectedNull("position", "position", reader)
                    }
                }
                -1 -> {
                    // Skipping both the name and the value of an unknown key keeps the reader on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws for the first absent key in parameter order, so only one missing key
        // is reported; for example, if both sunshine and position are absent, only sunshine is
        // named.
        return ClimateMonitorOverview(
            month = month ?: throw missingProperty("month", "month", reader),
            precipitation = precipitation ?: throw missingProperty("precipitation",
        "precipitation", reader),
            sunshine = sunshine ?: throw missingProperty("sunshine", "sunshine", reader),
            temperature = temperature ?: throw missingProperty("temperature",
        "temperature", reader),
            position = position ?: throw missingProperty("position", "position", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ClimateMonitorOverview?) {
    // Null is refused; wrapping this adapter with nullSafe writes JSON null instead.
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
     writer.beginObject()
     writer.name("month")
     stringAdapter.toJson(writer, value.month)
     writer.name("precipitation")
     stringAdapter.toJson(writer, value.precipitation)
     writer.name("sunshine")
     stringAdapter.toJson(writer, value.sunshine)
     writer.name("temperature")
     stringAdapter.toJson(writer, value.temperature)
     writer.name("position")
     mapBoundsAdapter.toJson(writer, value.position)
    writer.endObject()
   }

    /**
     * 44 is the starting capacity, which is exactly the length of
     * GeneratedJsonAdapter(ClimateMonitorOverview).
     */
    override fun toString(): String =
        buildString(44) { append("GeneratedJsonAdapter(").append("ClimateMonitorOverview").append(')') }
}
