/*
 * Converts MapBounds to and from JSON objects with the keys leftY, rightY, lowerX and upperX.
 * fromJson matches each name against the options table and keeps each float in a nullable local.
 * It builds MapBounds only after endObject, so a missing key fails with a Moshi exception that
 * names the property. toJson writes the four keys in a fixed order through the same float adapter.
 */
package ch.admin.meteoswiss.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MapBoundsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapBounds>() {
  /**
   * The position of each name here is the branch number matched in fromJson, so this order must
   * stay in step with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("leftY",
      "rightY",
      "lowerX",
      "upperX")

  /**
   * One adapter serves all four fields, and the "leftY" argument only labels the field in error
   * messages.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "leftY")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MapBounds").append(')') }

  override fun fromJson(reader: JsonReader): MapBounds {
    var leftY: Float? = null
    var rightY: Float? = null
    var lowerX: Float? = null
    var upperX: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The elvis throw keeps a null result from ever being stored, so a null local later means
        // only that the key was absent.
        0 -> leftY = floatAdapter.fromJson(reader) ?: throw unexpectedNull("leftY", "leftY",
           reader)
        1 -> rightY = floatAdapter.fromJson(reader) ?: throw unexpectedNull("rightY", "rightY",
           reader)
        2 -> lowerX = floatAdapter.fromJson(reader) ?: throw unexpectedNull("lowerX", "lowerX",
           reader)
        3 -> upperX = floatAdapter.fromJson(reader) ?: throw unexpectedNull("upperX", "upperX",
           reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next name, and a nested object or
          // array is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only here, after the whole object is read; for example {"leftY":1}
    // fails on rightY first.
    return MapBounds(
        leftY = leftY ?: throw missingProperty("leftY", "leftY", reader),
        rightY = rightY ?: throw missingProperty("rightY", "rightY", reader),
        lowerX = lowerX ?: throw missingProperty("lowerX", "lowerX", reader),
        upperX = upperX ?: throw missingProperty("upperX", "upperX", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MapBounds?) {
    if (value_ == null) {
      // Writing null needs the adapter wrapped with nullSafe(), which this class does not do
      // itself.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("leftY")
    floatAdapter.toJson(writer, value_.leftY)
    writer.name("rightY")
    floatAdapter.toJson(writer, value_.rightY)
    writer.name("lowerX")
    floatAdapter.toJson(writer, value_.lowerX)
    writer.name("upperX")
    floatAdapter.toJson(writer, value_.upperX)
    writer.endObject()
  }
}
