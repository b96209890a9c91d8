/*
 * Converts GraphSizeAttributes to and from JSON keyed pixels, leftLegendWidth and
 * rightLegendWidth. fromJson records in a bitmask which keys it has read. If all three arrived, it
 * calls the constructor directly. Otherwise it reflectively calls the Kotlin defaults constructor,
 * which uses the default of 0 for each unread field, and caches that constructor in
 * constructorRef. toJson always writes all three keys.
 */
package ch.admin.meteoswiss.shared.graphs

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
class GraphSizeAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<GraphSizeAttributes>() {
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter").append("(").append("GraphSizeAttributes").append(")")
  }

  private val options: JsonReader.Options = JsonReader.Options.of("pixels", "leftLegendWidth",
      "rightLegendWidth")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "pixels")

  /**
   * Volatile so a constructor cached on one thread is visible to others; if two threads race, the
   * lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<GraphSizeAttributes>? = null

  public override fun fromJson(reader: JsonReader): GraphSizeAttributes {
    var pixels: Int? = 0
    var leftLegendWidth: Int? = 0
    var rightLegendWidth: Int? = 0
    // Starts with every bit set; bits 0, 1 and 2 are cleared when pixels, leftLegendWidth and
    // rightLegendWidth are read. A bit still set tells the defaults constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pixels = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pixels", "pixels",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          leftLegendWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftLegendWidth",
              "leftLegendWidth", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          rightLegendWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rightLegendWidth",
              "rightLegendWidth", reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, meaning all three keys were read. For
    // example, reading only pixels leaves mask0 at -2, so the reflective path runs.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GraphSizeAttributes(
          pixels = pixels!!,
          leftLegendWidth = leftLegendWidth!!,
          rightLegendWidth = rightLegendWidth!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GraphSizeAttributes> = this.constructorRef ?:
          GraphSizeAttributes::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // Arguments follow the lookup's signature of three Ints, the mask and a
      // DefaultConstructorMarker slot filled with null. The unread locals still hold 0, but their
      // set mask bits make the constructor ignore them.
      return localConstructor.newInstance(
          pixels,
          leftLegendWidth,
          rightLegendWidth,
          mask0,
          null
      )
    }
  }

  /**
   * A null argument always throws, so callers that need to write null must use nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: GraphSizeAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pixels")
    intAdapter.toJson(writer, value_.pixels)
    writer.name("leftLegendWidth")
    intAdapter.toJson(writer, value_.leftLegendWidth)
    writer.name("rightLegendWidth")
    intAdapter.toJson(writer, value_.rightLegendWidth)
    writer.endObject()
  }
}
