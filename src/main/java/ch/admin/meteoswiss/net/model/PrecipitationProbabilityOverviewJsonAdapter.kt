/*
 * Converts PrecipitationProbabilityOverview to and from JSON by passing its two keys, days and
 * position, to adapters looked up from Moshi for List<PrecipitationProbabilityDay> and MapBounds.
 * Those lookups reach the per-type adapters, so a malformed day or bounds object fails inside
 * them. Both keys are required and non-null, and unknown keys are skipped.
 */
package ch.admin.meteoswiss.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PrecipitationProbabilityOverviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrecipitationProbabilityOverview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("days", "position")

  /**
   * Types.newParameterizedType keeps the element type, which a plain List class would lose to
   * erasure, so each element is read as a PrecipitationProbabilityDay.
   */
  private val listOfPrecipitationProbabilityDayAdapter:
      JsonAdapter<List<PrecipitationProbabilityDay>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PrecipitationProbabilityDay::class.java), emptySet(), "days")

  private val mapBoundsAdapter: JsonAdapter<MapBounds> = moshi.adapter(MapBounds::class.java,
      emptySet(), "position")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PrecipitationProbabilityOverview").append(')') }

  override fun fromJson(reader: JsonReader): PrecipitationProbabilityOverview {
    var days: List<PrecipitationProbabilityDay>? = null
    var position: MapBounds? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list and is accepted; only null or a missing key fails.
        0 -> days = listOfPrecipitationProbabilityDayAdapter.fromJson(reader) ?: throw
            unexpectedNull("days", "days", reader)
        1 -> position = mapBoundsAdapter.fromJson(reader) ?: throw unexpectedNull("position",
            "position", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name, and a nested
          // structure is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"days":[]} with no position key throws missingProperty for position at this
    // point.
    return PrecipitationProbabilityOverview(
        days = days ?: throw missingProperty("days", "days", reader),
        position = position ?: throw missingProperty("position", "position", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PrecipitationProbabilityOverview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("days")
    listOfPrecipitationProbabilityDayAdapter.toJson(writer, value_.days)
    writer.name("position")
    mapBoundsAdapter.toJson(writer, value_.position)
    writer.endObject()
  }
}
