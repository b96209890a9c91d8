/*
 * Converts GraphClickResult to and from a JSON object keyed titleRes, value and unitRes, with one
 * Moshi String adapter handling all three fields. fromJson reads the object name by name and keeps
 * each matched value. It skips unknown keys and throws if any of the three is null or absent.
 * toJson writes the three keys in a fixed order.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
class GraphClickResultJsonAdapter(moshi: Moshi) : JsonAdapter<GraphClickResult>() {
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter").append("(").append("GraphClickResult").append(")")
  }

  /**
   * The position of each name here is the index selectName returns, so the when branches 0, 1 and
   * 2 depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("titleRes", "value",
      "unitRes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "titleRes")

  public override fun fromJson(reader: JsonReader): GraphClickResult {
    var titleRes: String? = null
    var value_: String? = null
    var unitRes: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, which sends it to the skip branch.
      when (reader.selectName(options)) {
        0 -> titleRes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleRes",
            "titleRes", reader)
        // A JSON null for any key throws at once, before the missing-key checks below run.
        1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        2 -> unitRes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitRes",
            "unitRes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, its last value wins, because each branch overwrites its local. A key
    // never seen leaves its local null and throws missingProperty.
    return GraphClickResult(
        titleRes = titleRes ?: throw Util.missingProperty("titleRes", "titleRes", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        unitRes = unitRes ?: throw Util.missingProperty("unitRes", "unitRes", reader)
    )
  }

  /**
   * A null argument always throws, so callers that need to write null must use nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: GraphClickResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("titleRes")
    stringAdapter.toJson(writer, value_.titleRes)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("unitRes")
    stringAdapter.toJson(writer, value_.unitRes)
    writer.endObject()
  }
}
