/*
 * Reads and writes LocationForecastDto as a JSON object whose three array fields go through
 * collection adapters built once from Moshi for the declared element types. fromJson collects
 * values by name in any order. It rejects an explicit JSON null for any of the three, but
 * substitutes an empty collection for a key that is absent, matching the DTO's defaults. toJson
 * always writes all three keys in a fixed order. Converting the elements is left to whatever
 * adapters Moshi supplies for LocationForecastDayDto, WarnOverviewEntry and WarningDetailEntry.
 */
package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.shared.general.WarnOverviewEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocationForecastDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationForecastDto>() {
  /**
   * Indices 0 to 2 from selectName come from this order and must stay in step with the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("forecast", "warningsOverview",
      "allWarnings")

  private val listOfLocationForecastDayDtoAdapter:
      JsonAdapter<List<LocationForecastDayDto>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      LocationForecastDayDto::class.java), emptySet(), "forecast")

  /**
   * The type is parameterized as ArrayList to match the DTO field, so the Moshi instance must be
   * able to supply an adapter for that concrete type.
   */
  private val arrayListOfWarnOverviewEntryAdapter:
      JsonAdapter<ArrayList<WarnOverviewEntry>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
      WarnOverviewEntry::class.java), emptySet(), "warningsOverview")

  private val listOfWarningDetailEntryAdapter:
      JsonAdapter<List<WarningDetailEntry>> = moshi.adapter(Types.newParameterizedType(List::class.java,
          WarningDetailEntry::class.java), emptySet(), "allWarnings")

  override fun fromJson(reader: JsonReader): LocationForecastDto {
    var forecast: List<LocationForecastDayDto>? = null
    var warningsOverview: ArrayList<WarnOverviewEntry>? = null
    var allWarnings: List<WarningDetailEntry>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but null is an error, unlike an absent key, which later becomes an
        // empty list.
        0 -> forecast = listOfLocationForecastDayDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("forecast", "forecast", reader)
        1 -> warningsOverview = arrayListOfWarnOverviewEntryAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("warningsOverview", "warningsOverview", reader)
        2 -> allWarnings = listOfWarningDetailEntryAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("allWarnings", "allWarnings", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closing the object first leaves the reader just past it for whatever reads next.
    reader.endObject()
    // Absent keys fall back to empty collections: {"forecast":[]} yields three empty collections,
    // and {} is accepted as well.
    return LocationForecastDto(
        forecast = forecast ?: emptyList(),
        warningsOverview = warningsOverview ?: ArrayList(),
        allWarnings = allWarnings ?: emptyList()
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocationForecastDto?) {
    // Null is refused here instead of producing JSON null; callers needing that must use
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("forecast")
    listOfLocationForecastDayDtoAdapter.toJson(writer, value_.forecast)
    writer.name("warningsOverview")
    arrayListOfWarnOverviewEntryAdapter.toJson(writer, value_.warningsOverview)
    writer.name("allWarnings")
    listOfWarningDetailEntryAdapter.toJson(writer, value_.allWarnings)
    writer.endObject()
  }

  /**
   * 41 is the length of GeneratedJsonAdapter( (21) plus LocationForecastDto (19) plus ')' (1).
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LocationForecastDto").append(')') }
}
