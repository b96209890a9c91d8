/*
 * Converts PrecipitationProbabilityDay to and from JSON. fromJson reads dayDate and day through a
 * non-null string adapter and the four hour fields through a nullable one, then builds the object
 * after the closing brace. dayDate and day must be present and non-null. For an hour field, a
 * missing key and an explicit null both leave it null. toJson writes all six names and leaves the
 * handling of null hour values to the writer's settings.
 */
package ch.admin.meteoswiss.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PrecipitationProbabilityDayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrecipitationProbabilityDay>() {
  /**
   * Positions here are the branch numbers in fromJson, so reordering the names without the when
   * branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dayDate",
      "day",
      "hour0006",
      "hour0612",
      "hour1218",
      "hour1824")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dayDate")

  /**
   * This is the same String type as stringAdapter but is typed to allow null, so hour values may
   * be JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hour0006")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PrecipitationProbabilityDay").append(')') }

  override fun fromJson(reader: JsonReader): PrecipitationProbabilityDay {
    var dayDate: String? = null
    var day: String? = null
    var hour0006: String? = null
    var hour0612: String? = null
    var hour1218: String? = null
    var hour1824: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for dayDate fails here at once and is not treated as missing.
        0 -> dayDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dayDate", "dayDate",
           reader)
        1 -> day = stringAdapter.fromJson(reader) ?: throw unexpectedNull("day", "day", reader)
        // There is no null check here: an explicit null and an absent key both leave the hour
        // field null.
        2 -> hour0006 = nullableStringAdapter.fromJson(reader)
        3 -> hour0612 = nullableStringAdapter.fromJson(reader)
        4 -> hour1218 = nullableStringAdapter.fromJson(reader)
        5 -> hour1824 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A day object without dayDate or day throws here, while the hour fields pass through as read
    // and may be null.
    return PrecipitationProbabilityDay(
        dayDate = dayDate ?: throw missingProperty("dayDate", "dayDate", reader),
        day = day ?: throw missingProperty("day", "day", reader),
        hour0006 = hour0006,
        hour0612 = hour0612,
        hour1218 = hour1218,
        hour1824 = hour1824
    )
  }

  override fun toJson(writer: JsonWriter, value_: PrecipitationProbabilityDay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dayDate")
    stringAdapter.toJson(writer, value_.dayDate)
    writer.name("day")
    stringAdapter.toJson(writer, value_.day)
    writer.name("hour0006")
    nullableStringAdapter.toJson(writer, value_.hour0006)
    writer.name("hour0612")
    nullableStringAdapter.toJson(writer, value_.hour0612)
    writer.name("hour1218")
    nullableStringAdapter.toJson(writer, value_.hour1218)
    writer.name("hour1824")
    nullableStringAdapter.toJson(writer, value_.hour1824)
    writer.endObject()
  }
}
