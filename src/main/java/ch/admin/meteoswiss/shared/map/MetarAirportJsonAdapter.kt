/*
 * Reads and writes MetarAirport as a JSON object with keys n, x, y and o. fromJson collects the
 * fields into locals and clears one bit of mask for each of x, y and o it reads. When all three
 * were present it calls the primary constructor; otherwise it uses the Kotlin defaults
 * constructor, so absent fields take their declared zero. toJson writes all four keys in a fixed
 * order and throws on a null value.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter

/**
 * @suppress
 */
class MetarAirportJsonAdapter(moshi: Moshi) : JsonAdapter<MetarAirport>() {
  /**
   * The key order here fixes the indices 0 to 3 that selectName returns below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("n", "x", "y", "o")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "n")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "x")

  @Volatile
  private var constructorRef: Constructor<MetarAirport>? = null

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(MetarAirport)") }

  override fun fromJson(reader: JsonReader): MetarAirport {
    // Int locals start at 0, the same as the declared defaults, while n starts null so a missing
    // key can be detected.
    var x: Int? = 0
    var y: Int? = 0
    var o: Int? = 0
    var n: String? = null
    // All bits start set; bits 1, 2 and 3 are cleared when x, y and o are read, and bit 0 stays
    // set because n has no default.
    var mask: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields never cause an
          // error.
          reader.skipValue()
        }
        0 -> {
          n = stringAdapter.fromJson(reader)
          if (n == null) {
            throw Util.unexpectedNull("n", "n", reader)
          }
        }
        1 -> {
          x = intAdapter.fromJson(reader)
          if (x == null) {
            throw Util.unexpectedNull("x", "x", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          y = intAdapter.fromJson(reader)
          if (y == null) {
            throw Util.unexpectedNull("y", "y", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          o = intAdapter.fromJson(reader)
          if (o == null) {
            throw Util.unexpectedNull("o", "o", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with all four keys present, clearing bits 1 to 3 of -1 gives 0xfffffff1, so the
    // direct path runs; if only n and x arrive, bits 2 and 3 stay set and the reflective path
    // supplies defaults for y and o.
    return if (mask == 0xfffffff1.toInt()) {
      if (n == null) {
        throw Util.missingProperty("n", "n", reader)
      }

      MetarAirport(
        n = n,
        x = x!!,
        y = y!!,
        o = o!!)
    } else {
      // The defaults constructor takes the four fields, then the mask and a marker; each set bit
      // tells it to use the declared default for that parameter.
      val localConstructor: Constructor<MetarAirport>? = constructorRef
            ?: MetarAirport::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
              }
      if (n == null) {
        throw Util.missingProperty("n", "n", reader)
      }

      // The trailing null fills the marker parameter.
      localConstructor!!.newInstance(
          n,
          x,
          y,
          o,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MetarAirport?) {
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
}
