package ch.admin.meteoswiss.shared.homescreen

import java.lang.reflect.Constructor
import unnamed.c14
import unnamed.d04
import unnamed.d55
import unnamed.gr8
import unnamed.ix3
import unnamed.q7

public class FrameJsonAdapter(
  moshi: d55,
) : ix3<Frame>() {
  /**
   * Names are matched by index: 0 is x, 1 is y, 2 is width, 3 is height, as in the branches of
   * fromJson.
   */
  private val options: d04.a = d04.a.a("x", "y", "width", "height")

  private val doubleAdapter: ix3<Double> = moshi.a(Double::class.java, emptySet(), "x")

  /**
   * Volatile, so a constructor cached by one thread is seen by the others. Two threads reading at
   * once may both look it up, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<Frame>? = null

  override fun fromJson(reader: d04): Frame {
    // 0.0 only fills the slot. Whenever a field's mask bit is still set, the synthetic constructor
    // puts the Kotlin default in its place.
    var x: Double? = 0.0
    var y: Double? = 0.0
    var width: Double? = 0.0
    var height: Double? = 0.0
    // Each bit still set marks a parameter that was not read and keeps its default value.
    var mask0 = -1
    reader.b1()
    while (reader.hasNext()) {
      when (reader.x(options)) {
        0 -> {
          // A key that is present with a JSON null throws here. It does not fall back to the
          // default.
          x = doubleAdapter.fromJson(reader) ?: throw gr8.l("x", "x", reader)
          // Each name clears its own bit: x bit 0, y bit 1, width bit 2, height bit 3.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          y = doubleAdapter.fromJson(reader) ?: throw gr8.l("y", "y", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          width = doubleAdapter.fromJson(reader) ?: throw gr8.l("width", "width", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          height = doubleAdapter.fromJson(reader) ?: throw gr8.l("height", "height", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.C()
          reader.J()
        }
      }
    }
    reader.D0()
    // With all four read, -1 has its low four bits cleared and becomes 0xfffffff0. If height is
    // missing, bit 3 stays set and the value is 0xfffffff8.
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
            gr8.c
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(x, y, width, height, mask0, null)
  }

  override fun toJson(writer: c14, value_: Frame?) {
    // A null Frame is rejected. Writing null needs a null-safe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.t("x")
    doubleAdapter.toJson(writer, value_.x)
    writer.t("y")
    doubleAdapter.toJson(writer, value_.y)
    writer.t("width")
    doubleAdapter.toJson(writer, value_.width)
    writer.t("height")
    doubleAdapter.toJson(writer, value_.height)
    writer.r()
  }

  public override fun toString(): String = q7.a(27, "GeneratedJsonAdapter(Frame)")
}
