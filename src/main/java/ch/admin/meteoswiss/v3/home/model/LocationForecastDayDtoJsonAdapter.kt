/*
 * Converts LocationForecastDayDto to and from a JSON object through Moshi, handing each field to
 * an adapter fetched once from the Moshi instance at construction. fromJson reads name/value pairs
 * in any order into local variables, matching names by index against a prebuilt options table. It
 * builds the DTO only after the object closes, so dayDate must be present and non-null while the
 * other four fields may be absent or null. toJson writes all five names in a fixed order, nulls
 * included, and the adapter keeps no per-call state.
 */
package ch.admin.meteoswiss.v3.home.model

import java.time.LocalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationForecastDayDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationForecastDayDto>() {
  /**
   * The order of names here fixes the indices selectName returns in fromJson; reordering them
   * without the when branches would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dayDate", "iconDayV2",
      "temperatureMin", "temperatureMax", "precipitation")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "dayDate")

  /**
   * One nullable Int adapter serves iconDayV2, temperatureMin and temperatureMax; the name passed
   * here is only a label for error messages, not a binding to that field.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "iconDayV2")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "precipitation")

  override fun fromJson(reader: JsonReader): LocationForecastDayDto {
    var dayDate: LocalDate? = null
    var iconDayV2: Int? = null
    var temperatureMin: Int? = null
    var temperatureMax: Int? = null
    var precipitation: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for dayDate fails at once with unexpectedNull, rather than waiting for the
        // missing-property check after the loop.
        0 -> dayDate = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayDate",
            "dayDate", reader)
        // From here on a JSON null just leaves the field null, and a repeated name overwrites the
        // earlier value.
        1 -> iconDayV2 = nullableIntAdapter.fromJson(reader)
        2 -> temperatureMin = nullableIntAdapter.fromJson(reader)
        3 -> temperatureMax = nullableIntAdapter.fromJson(reader)
        4 -> precipitation = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closing the object before building the result leaves the reader positioned after it for the
    // caller.
    reader.endObject()
    // A missing dayDate key fails with missingProperty: an object holding only iconDayV2 throws,
    // while one holding only dayDate yields a DTO with four null fields.
    return LocationForecastDayDto(
        dayDate = dayDate ?: throw Util.missingProperty("dayDate", "dayDate", reader),
        iconDayV2 = iconDayV2,
        temperatureMin = temperatureMin,
        temperatureMax = temperatureMax,
        precipitation = precipitation
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocationForecastDayDto?) {
    // A null value is rejected rather than written as JSON null; callers that need nulls must wrap
    // this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dayDate")
    localDateAdapter.toJson(writer, value_.dayDate)
    writer.name("iconDayV2")
    nullableIntAdapter.toJson(writer, value_.iconDayV2)
    writer.name("temperatureMin")
    nullableIntAdapter.toJson(writer, value_.temperatureMin)
    writer.name("temperatureMax")
    nullableIntAdapter.toJson(writer, value_.temperatureMax)
    writer.name("precipitation")
    nullableFloatAdapter.toJson(writer, value_.precipitation)
    writer.endObject()
  }

  /**
   * 44 is the exact length of the returned text, GeneratedJsonAdapter( (21) plus
   * LocationForecastDayDto (22) plus ')' (1).
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LocationForecastDayDto").append(')') }
}
