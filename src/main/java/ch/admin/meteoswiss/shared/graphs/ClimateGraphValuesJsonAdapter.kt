package ch.admin.meteoswiss.shared.graphs

import java.util.ArrayList

import unnamed.c14
import unnamed.d04
import unnamed.d55
import unnamed.gr8
import unnamed.ix3
import unnamed.tk8

class ClimateGraphValuesJsonAdapter(moshi: d55) : ix3<ClimateGraphValues>() {

  /**
   * Option indices 0, 1, 2 follow this order, and the when branches below depend on it.
   */
  private val options: d04.a = d04.a.a("abs", "abweichung", "norm")

  /**
   * One list adapter serves all three fields because they share the same type.
   */
  private val arrayListOfFloatAdapter: ix3<ArrayList<Float>> = moshi.a<ArrayList<Float>>(tk8.d(
      ArrayList::class.java, Float::class.java), emptySet(), "abs")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: d04): ClimateGraphValues {
    var abs: ArrayList<Float>? = null
    var abweichung: ArrayList<Float>? = null
    var norm: ArrayList<Float>? = null

    reader.b1()
    while (reader.hasNext()) {
      when (reader.x(options)) {
        //  Unknown name, skip it.
        -1 -> {
          reader.C()
          reader.J()
        }

        0 -> {
          // An explicit JSON null throws at once instead of leaving the field unset.
          abs = arrayListOfFloatAdapter.fromJson(reader) ?: throw gr8.l("abs", "abs",
              reader)
        }

        1 -> {
          abweichung = arrayListOfFloatAdapter.fromJson(reader) ?: throw gr8.l("abweichung",
              "abweichung", reader)
        }

        2 -> {
          norm = arrayListOfFloatAdapter.fromJson(reader) ?: throw gr8.l("norm", "norm", reader)
        }
      }
    }
    reader.D0()

    // A field absent from the input throws here; a repeated key keeps only its last value.
    return ClimateGraphValues(
        abs = abs ?: throw gr8.f("abs", "abs", reader),
        abweichung = abweichung ?: throw gr8.f("abweichung", "abweichung", reader),
        norm = norm ?: throw gr8.f("norm", "norm", reader)
    )
  }

  override fun toJson(writer: c14, value_: ClimateGraphValues?) {
    // Null is rejected; nullable values need a wrapping adapter, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    // Keys are always written in the fixed order abs, abweichung, norm.
    writer.t("abs")
    arrayListOfFloatAdapter.toJson(writer, value_.abs)
    writer.t("abweichung")
    arrayListOfFloatAdapter.toJson(writer, value_.abweichung)
    writer.t("norm")
    arrayListOfFloatAdapter.toJson(writer, value_.norm)
    writer.r()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ClimateGraphValues").append(')')
      }
}
