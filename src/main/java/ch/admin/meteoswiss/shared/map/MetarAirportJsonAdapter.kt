package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor

import unnamed.c14
import unnamed.d04
import unnamed.d55
import unnamed.gr8
import unnamed.ix3
import unnamed.q7

/**
 * @suppress
 */
class MetarAirportJsonAdapter(moshi: d55) : ix3<MetarAirport>() {
  /**
   * The option order fixes the indices in fromJson: 0 is n, 1 is x, 2 is y, 3 is o.
   */
  private val options: d04.a = d04.a.a("n", "x", "y", "o")

  private val stringAdapter: ix3<String> = moshi.a(String::class.java, emptySet(), "n")

  private val intAdapter: ix3<Int> = moshi.a(Int::class.javaPrimitiveType, emptySet(), "x")

  @Volatile
  private var constructorRef: Constructor<MetarAirport>? = null

  override fun toString(): String = q7.a(34, "GeneratedJsonAdapter(MetarAirport)")

  override fun fromJson(reader: d04): MetarAirport {
    // The zeros are placeholders. For any field whose mask bit stays set, the constructor
    // substitutes its declared default.
    var x: Int? = 0
    var y: Int? = 0
    var o: Int? = 0
    var n: String? = null
    // All bits start set; reading x, y or o clears bit 1, 2 or 3.
    var mask: Int = -1

    reader.b1()
    while (reader.hasNext()) {
      when (reader.x(options)) {
        -1 -> {
          // Unknown name, skip
          reader.C()
          reader.J()
        }
        0 -> {
          n = stringAdapter.fromJson(reader)
          // An explicit JSON null for n throws here, while a missing n throws after the loop.
          if (n == null) {
            throw gr8.l("n", "n", reader)
          }
        }
        1 -> {
          x = intAdapter.fromJson(reader)
          if (x == null) {
            throw gr8.l("x", "x", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          y = intAdapter.fromJson(reader)
          if (y == null) {
            throw gr8.l("y", "y", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          o = intAdapter.fromJson(reader)
          if (o == null) {
            throw gr8.l("o", "o", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
      }
    }
    reader.D0()
    // 0xfffffff1 is -1 with bits 1 to 3 cleared, so all three ints were read. For example, reading
    // only n and x leaves 0xfffffffd and takes the default path.
    return if (mask == 0xfffffff1.toInt()) {
      if (n == null) {
        throw gr8.f("n", "n", reader)
      }

      MetarAirport(
        n = n,
        x = x!!,
        y = y!!,
        o = o!!)
    } else {
      // This is Kotlin's synthetic defaults constructor, which takes the mask and a trailing
      // marker. Concurrent first calls may each look it up, and each gets an equivalent
      // constructor.
      val localConstructor: Constructor<MetarAirport>? = constructorRef
            ?: MetarAirport::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, gr8.c).also {
                this.constructorRef = it
              }
      if (n == null) {
        throw gr8.f("n", "n", reader)
      }

      localConstructor!!.newInstance(
          n,
          x,
          y,
          o,
          mask,
          null)
    }
  }

  override fun toJson(writer: c14, value_: MetarAirport?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.e()
    writer.t("n")
    stringAdapter.toJson(writer, value_.n)
    writer.t("x")
    intAdapter.toJson(writer, value_.x)
    writer.t("y")
    intAdapter.toJson(writer, value_.y)
    writer.t("o")
    intAdapter.toJson(writer, value_.o)
    writer.r()
  }
}
