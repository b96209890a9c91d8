/*
 * Converts ClimateGraphValues to and from a JSON object with the keys abs, abweichung and norm.
 * fromJson reads keys in any order, skips unknown ones, and builds the value only after the object
 * is closed. toJson always writes the three keys in a fixed order. All three fields use one shared
 * list adapter.
 */
package ch.admin.meteoswiss.shared.graphs

import java.util.ArrayList

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class ClimateGraphValuesJsonAdapter(moshi: Moshi) : JsonAdapter<ClimateGraphValues>() {

  /**
   * The key order here sets the indexes that selectName returns, and these must match the 0, 1 and
   * 2 branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("abs", "abweichung", "norm")

  /**
   * All three fields have the same type, so one adapter serves them all; the "abs" argument is
   * only the field name Moshi uses in its messages.
   */
  private val arrayListOfFloatAdapter: JsonAdapter<ArrayList<Float>> = moshi.adapter<ArrayList<Float>>(Types.newParameterizedType(
      ArrayList::class.java, Float::class.javaObjectType), emptySet(), "abs")

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): ClimateGraphValues {
    var abs: ArrayList<Float>? = null
    var abweichung: ArrayList<Float>? = null
    var norm: ArrayList<Float>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        //  Unknown name, skip it.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // A JSON null such as "abs": null fails here with a JsonDataException. If a key appears
          // twice, its later value replaces the earlier one.
          abs = arrayListOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abs", "abs",
              reader)
        }

        1 -> {
          abweichung = arrayListOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abweichung",
              "abweichung", reader)
        }

        2 -> {
          norm = arrayListOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("norm", "norm", reader)
        }
      }
    }
    reader.endObject()

    // A key that never appeared fails here. For example, {"abs":[1.0],"norm":[2.0]} reaches this
    // point with abweichung still null and throws for abweichung.
    return ClimateGraphValues(
        abs = abs ?: throw Util.missingProperty("abs", "abs", reader),
        abweichung = abweichung ?: throw Util.missingProperty("abweichung", "abweichung", reader),
        norm = norm ?: throw Util.missingProperty("norm", "norm", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClimateGraphValues?) {
    // The adapter is not null-safe by itself; nullSafe() handles null before it gets here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("abs")
    arrayListOfFloatAdapter.toJson(writer, value_.abs)
    writer.name("abweichung")
    arrayListOfFloatAdapter.toJson(writer, value_.abweichung)
    writer.name("norm")
    arrayListOfFloatAdapter.toJson(writer, value_.norm)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ClimateGraphValues").append(')')
      }
}
