/*
 * Reads and writes Bounds as a JSON object with four optional integer fields. fromJson walks the
 * object's names once, missing fields stay null, and a repeated field keeps its last value. toJson
 * always writes all four names and emits JSON null for absent values.
 */
package ch.admin.meteoswiss.animations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BoundsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Bounds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("leftY", "rightY", "lowerX",
      "upperX")

  /**
   * A single boxed, nullable Int adapter serves all four fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "leftY")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Bounds").append(')') }

  override fun fromJson(reader: JsonReader): Bounds {
    var leftY: Int? = null
    var rightY: Int? = null
    var lowerX: Int? = null
    var upperX: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, so the branch numbers must follow the
      // order of Options.of. It returns -1 for names that aren't listed.
      when (reader.selectName(this.options)) {
        0 -> leftY = this.nullableIntAdapter.fromJson(reader)
        1 -> rightY = this.nullableIntAdapter.fromJson(reader)
        2 -> lowerX = this.nullableIntAdapter.fromJson(reader)
        3 -> upperX = this.nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader falls out of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Bounds(
        leftY = leftY,
        rightY = rightY,
        lowerX = lowerX,
        upperX = upperX
    )
  }

  override fun toJson(writer: JsonWriter, value_: Bounds?) {
    if (value_ == null) {
      // A null Bounds can't be written directly. nullSafe() wraps the adapter so it writes JSON
      // null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("leftY")
    this.nullableIntAdapter.toJson(writer, value_.leftY)
    writer.name("rightY")
    this.nullableIntAdapter.toJson(writer, value_.rightY)
    writer.name("lowerX")
    this.nullableIntAdapter.toJson(writer, value_.lowerX)
    writer.name("upperX")
    this.nullableIntAdapter.toJson(writer, value_.upperX)
    writer.endObject()
  }
}
