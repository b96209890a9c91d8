/*
 * Maps GaforMetadata to and from a JSON object with the two array keys regions and airports, and
 * ignores any other key. Each list goes through an ArrayList adapter obtained from the Moshi
 * instance for its element type. The elements themselves are parsed by whatever adapters Moshi
 * resolves for GaforRegion and GaforAirport.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.ArrayList

class GaforMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<GaforMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("regions", "airports")

  /**
   * Both list adapters are resolved once, at construction. If Moshi cannot supply one, the failure
   * happens when this adapter is created rather than during parsing.
   */
  private val arrayListOfGaforRegionAdapter: JsonAdapter<ArrayList<GaforRegion>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, GaforRegion::class.java), emptySet(),
      "regions")

  private val arrayListOfGaforAirportAdapter: JsonAdapter<ArrayList<GaforAirport>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, GaforAirport::class.java), emptySet(),
      "airports")

  override fun fromJson(reader: JsonReader): GaforMetadata {
    var regions: ArrayList<GaforRegion>? = null
    var airports: ArrayList<GaforAirport>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> regions = arrayListOfGaforRegionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "regions", "regions", reader)
        1 -> airports = arrayListOfGaforAirportAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "airports", "airports", reader)
      }
    }
    reader.endObject()
    // Both lists are required: an absent key throws here, and an explicit null has already thrown
    // inside the loop. An empty array is accepted and yields an empty list.
    return GaforMetadata(
        regions = regions ?: throw Util.missingProperty("regions", "regions", reader),
        airports = airports ?: throw Util.missingProperty("airports", "airports", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GaforMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("regions")
    arrayListOfGaforRegionAdapter.toJson(writer, value_.regions)
    writer.name("airports")
    arrayListOfGaforAirportAdapter.toJson(writer, value_.airports)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GaforMetadata)"
}
