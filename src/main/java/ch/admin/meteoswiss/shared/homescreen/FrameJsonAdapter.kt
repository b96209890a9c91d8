/*
 * Converts Frame objects to and from JSON objects with the numeric fields x, y, width and height,
 * each optional on input. fromJson matches each name against options and records which fields were
 * read in a bitmask. When all four are present it calls the Frame constructor directly. Otherwise
 * it calls a reflective defaults constructor, passing the mask so Frame supplies the missing
 * values. That constructor is looked up once and cached in constructorRef. toJson always writes
 * all four fields in a fixed order.
 */
package ch.admin.meteoswiss.shared.homescreen

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter

public class FrameJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Frame>() {
  /**
   * The order of these names fixes the index selectName returns, so 0 to 3 must keep matching the
   * when branches and the mask bits they clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "width", "height")

  /**
   * One Double adapter serves all four fields, since they share a type.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "x")

  /**
   * Volatile so a constructor cached by one thread is seen by others; if two threads race, both
   * just repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Frame>? = null

  override fun fromJson(reader: JsonReader): Frame {
    var x: Double? = 0.0
    var y: Double? = 0.0
    var width: Double? = 0.0
    var height: Double? = 0.0
    // Each bit still set marks a parameter that was not read and keeps its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws rather than falling back to the default, so only an
          // absent name gets the default.
          x = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
          // Clears bit 0. For example, reading only x and width turns the starting -1 (0xffffffff)
          // into 0xfffffffa, leaving bits 1 and 3 set, so y and height get their defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          y = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          width = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          height = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value means bits 0 to 3 are all cleared. A duplicate name overwrites the earlier value
    // and clears a bit that is already clear, so the test still holds.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters were read, so the constructor can be called directly.
      return Frame(
          x = x as Double,
          y = y as Double,
          width = width as Double,
          height = height as Double
      )
    }
    // Otherwise use the synthetic constructor that fills in the default values.
    val localConstructor: Constructor<Frame> = this.constructorRef
        ?: Frame::class.java.getDeclaredConstructor(
            Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults; the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(x, y, width, height, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Frame?) {
    if (value_ == null) {
      // Null is rejected here; nullable values need the nullSafe wrapper named in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    doubleAdapter.toJson(writer, value_.x)
    writer.name("y")
    doubleAdapter.toJson(writer, value_.y)
    writer.name("width")
    doubleAdapter.toJson(writer, value_.width)
    writer.name("height")
    doubleAdapter.toJson(writer, value_.height)
    writer.endObject()
  }

  /**
   * 27 is the exact length of the appended text, so the builder never grows.
   */
  public override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Frame)") }
}
