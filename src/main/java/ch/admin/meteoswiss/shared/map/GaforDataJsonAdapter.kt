/*
 * Reads and writes GaforData as a JSON object whose keys match the property names, and skips
 * unknown keys. fromJson collects each value into a nullable local while it walks the object and
 * builds the data class only after the object ends, so the order of keys in the input does not
 * matter. routeId and the three codes are required and non-null. The three icon fields accept both
 * an absent key and an explicit null.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GaforDataJsonAdapter(moshi: Moshi) : JsonAdapter<GaforData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("routeId", "codeShortTerm",
      "codeMediumTerm", "codeLongTerm", "iconShortTerm", "iconMediumTerm", "iconLongTerm")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "routeId")

  /**
   * This separate nullable adapter stores a JSON null icon as null, where the required fields
   * would throw instead.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "iconShortTerm")

  override fun fromJson(reader: JsonReader): GaforData {
    var routeId: String? = null
    var codeShortTerm: String? = null
    var codeMediumTerm: String? = null
    var codeLongTerm: String? = null
    var iconShortTerm: String? = null
    var iconMediumTerm: String? = null
    var iconLongTerm: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for a required key throws here at once, while a missing key is only
        // detected after the loop.
        0 -> routeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routeId",
            "routeId", reader)
        1 -> codeShortTerm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "codeShortTerm", "codeShortTerm", reader)
        2 -> codeMediumTerm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "codeMediumTerm", "codeMediumTerm", reader)
        3 -> codeLongTerm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codeLongTerm",
            "codeLongTerm", reader)
        4 -> iconShortTerm = nullableStringAdapter.fromJson(reader)
        5 -> iconMediumTerm = nullableStringAdapter.fromJson(reader)
        6 -> iconLongTerm = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // If a key appears more than once, the last value read is used, because each branch overwrites
    // its local.
    return GaforData(
        routeId = routeId ?: throw Util.missingProperty("routeId", "routeId", reader),
        codeShortTerm = codeShortTerm ?: throw Util.missingProperty("codeShortTerm",
            "codeShortTerm", reader),
        codeMediumTerm = codeMediumTerm ?: throw Util.missingProperty("codeMediumTerm",
            "codeMediumTerm", reader),
        codeLongTerm = codeLongTerm ?: throw Util.missingProperty("codeLongTerm", "codeLongTerm",
            reader),
        iconShortTerm = iconShortTerm,
        iconMediumTerm = iconMediumTerm,
        iconLongTerm = iconLongTerm
    )
  }

  override fun toJson(writer: JsonWriter, value_: GaforData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("routeId")
    stringAdapter.toJson(writer, value_.routeId)
    writer.name("codeShortTerm")
    stringAdapter.toJson(writer, value_.codeShortTerm)
    writer.name("codeMediumTerm")
    stringAdapter.toJson(writer, value_.codeMediumTerm)
    writer.name("codeLongTerm")
    stringAdapter.toJson(writer, value_.codeLongTerm)
    // Whether an icon key is written for a null icon depends on the writer's serializeNulls
    // setting.
    writer.name("iconShortTerm")
    nullableStringAdapter.toJson(writer, value_.iconShortTerm)
    writer.name("iconMediumTerm")
    nullableStringAdapter.toJson(writer, value_.iconMediumTerm)
    writer.name("iconLongTerm")
    nullableStringAdapter.toJson(writer, value_.iconLongTerm)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GaforData)"
}
