/*
 * Maps MeasurementStationOverviewDto to and from a flat JSON object with twelve keys. Four
 * adapters are fetched from Moshi once at construction and shared by type: one String, one
 * primitive Long, one nullable Int used by four fields and one nullable Float used by six.
 * fromJson gathers values into nullable locals in whatever order the keys arrive. It then requires
 * stationId and time to be present and non-null before building the DTO, while the ten readings
 * may be absent or null. toJson writes every key, nulls included, in declaration order.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeasurementStationOverviewDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeasurementStationOverviewDto>() {
  /**
   * selectName returns the position in this list, 0 for stationId through 11 for dewPoint, and the
   * when in fromJson depends on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stationId", "time", "iconV2",
      "temperature", "windSpeed", "windGust", "windDirection", "precipitation", "humidity",
      "pressureSea", "sunshine", "dewPoint")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stationId")

  /**
   * Looked up with the primitive long class, unlike the boxed classes used for the nullable
   * adapters below.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "time")

  /**
   * The boxed Integer class gives an adapter that accepts JSON null; it is reused for iconV2,
   * windDirection, humidity and sunshine, and the "iconV2" label only affects error messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "iconV2")

  /**
   * Shared by all six Float readings, from temperature to dewPoint.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "temperature")

  override fun fromJson(reader: JsonReader): MeasurementStationOverviewDto {
    var stationId: String? = null
    // time is held as a nullable box so that "not seen yet" can be told apart from a real value of
    // 0.
    var time: Long? = null
    var iconV2: Int? = null
    var temperature: Float? = null
    var windSpeed: Float? = null
    var windGust: Float? = null
    var windDirection: Int? = null
    var precipitation: Float? = null
    var humidity: Int? = null
    var pressureSea: Float? = null
    var sunshine: Int? = null
    var dewPoint: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for stationId is rejected at once; a missing key is caught only after the
        // loop.
        0 -> stationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stationId",
            "stationId", reader)
        // Same rule for time: a value the adapter returns as null throws here, and an absent key
        // throws missingProperty later.
        1 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        // From here on a null reading is stored as is, and a repeated key keeps only its last
        // value.
        2 -> iconV2 = nullableIntAdapter.fromJson(reader)
        3 -> temperature = nullableFloatAdapter.fromJson(reader)
        4 -> windSpeed = nullableFloatAdapter.fromJson(reader)
        5 -> windGust = nullableFloatAdapter.fromJson(reader)
        6 -> windDirection = nullableIntAdapter.fromJson(reader)
        7 -> precipitation = nullableFloatAdapter.fromJson(reader)
        8 -> humidity = nullableIntAdapter.fromJson(reader)
        9 -> pressureSea = nullableFloatAdapter.fromJson(reader)
        10 -> sunshine = nullableIntAdapter.fromJson(reader)
        11 -> dewPoint = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object must be closed before building the DTO so the reader ends up just past it.
    reader.endObject()
    // Example: {"stationId":"S1","time":0} builds a DTO with ten null readings, while leaving out
    // time throws missingProperty even when every reading is set.
    return MeasurementStationOverviewDto(
        stationId = stationId ?: throw Util.missingProperty("stationId", "stationId", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        iconV2 = iconV2,
        temperature = temperature,
        windSpeed = windSpeed,
        windGust = windGust,
        windDirection = windDirection,
        precipitation = precipitation,
        humidity = humidity,
        pressureSea = pressureSea,
        sunshine = sunshine,
        dewPoint = dewPoint
    )
  }

  override fun toJson(writer: JsonWriter, value_: MeasurementStationOverviewDto?) {
    // A null DTO is refused instead of being written as JSON null; wrap with nullSafe() to allow
    // that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null, so the output always has all twelve names.
    writer.beginObject()
    writer.name("stationId")
    stringAdapter.toJson(writer, value_.stationId)
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.name("iconV2")
    nullableIntAdapter.toJson(writer, value_.iconV2)
    writer.name("temperature")
    nullableFloatAdapter.toJson(writer, value_.temperature)
    writer.name("windSpeed")
    nullableFloatAdapter.toJson(writer, value_.windSpeed)
    writer.name("windGust")
    nullableFloatAdapter.toJson(writer, value_.windGust)
    writer.name("windDirection")
    nullableIntAdapter.toJson(writer, value_.windDirection)
    writer.name("precipitation")
    nullableFloatAdapter.toJson(writer, value_.precipitation)
    writer.name("humidity")
    nullableIntAdapter.toJson(writer, value_.humidity)
    writer.name("pressureSea")
    nullableFloatAdapter.toJson(writer, value_.pressureSea)
    writer.name("sunshine")
    nullableIntAdapter.toJson(writer, value_.sunshine)
    writer.name("dewPoint")
    nullableFloatAdapter.toJson(writer, value_.dewPoint)
    writer.endObject()
  }

  /**
   * 51 is the length of GeneratedJsonAdapter( (21) plus MeasurementStationOverviewDto (29) plus
   * ')' (1).
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("MeasurementStationOverviewDto").append(')') }
}
