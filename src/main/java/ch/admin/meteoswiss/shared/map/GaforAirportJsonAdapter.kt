/*
 * Converts GaforAirport to and from a JSON object with the keys n, x, y and o, and skips any other
 * key. fromJson reads each value into a local variable and clears a bit in a mask for each of x, y
 * and o that it finds. It then calls either the primary constructor or a cached synthetic
 * constructor that fills in defaults for the absent properties. toJson writes all four keys in a
 * fixed order.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GaforAirportJsonAdapter(moshi: Moshi) : JsonAdapter<GaforAirport>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is n, 1 is x, 2 is y and 3 is
   * o.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("n", "x", "y", "o")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "n")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "x")

  // Cached synthetic constructor that fills in the default values of absent properties
  @Volatile
  private var constructorRef: Constructor<GaforAirport>? = null

  override fun fromJson(reader: JsonReader): GaforAirport {
    var n: String? = null
    var x: Int? = 0
    var y: Int? = 0
    var o: Int? = 0
    // Each cleared bit marks a property that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> n = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("n", "n", reader)
        1 -> {
          x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          o = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("o", "o", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 to 3 of -1 gives -1 - 2 - 4 - 8 = -15, which means x, y and o all came from
    // the JSON, so the ordinary constructor is enough. Bit 0, for n, is never cleared because n
    // has no default and must be present.
    if (mask0 == -15) {
      return GaforAirport(
          n = n ?: throw Util.missingProperty("n", "n", reader),
          x = x as Int,
          y = y as Int,
          o = o as Int
      )
    }
    // For example, if only n and x were present, the mask is -3 and the synthetic constructor
    // fills in defaults for y and o. Concurrent calls may each look up the constructor, and each
    // stores an equivalent object.
    val localConstructor: Constructor<GaforAirport> = this.constructorRef
        ?: GaforAirport::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(
        n ?: throw Util.missingProperty("n", "n", reader),
        x,
        y,
        o,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: GaforAirport?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("n")
    stringAdapter.toJson(writer, value_.n)
    writer.name("x")
    intAdapter.toJson(writer, value_.x)
    writer.name("y")
    intAdapter.toJson(writer, value_.y)
    writer.name("o")
    intAdapter.toJson(writer, value_.o)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GaforAirport)"
}
