/*
 * Converts CrowdsourcingSeverities to and from JSON objects for Moshi, using one String adapter
 * for both properties. fromJson collects category and auspraegung in any order and skips unknown
 * names. It builds the object only after the closing brace, so both properties must be present and
 * non-null. toJson writes both names in the order of options.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CrowdsourcingSeveritiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CrowdsourcingSeverities>() {
  /**
   * selectName returns 0 for category, 1 for auspraegung and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "auspraegung")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CrowdsourcingSeverities").append(')') }

  public override fun fromJson(reader: JsonReader): CrowdsourcingSeverities {
    var category: String? = null
    var auspraegung: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once with unexpectedNull; a repeated key overwrites the earlier
        // value.
        0 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        1 -> auspraegung = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auspraegung",
            "auspraegung", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, and missingProperty reports it here;
    // category is checked first, so it is the one named when both are missing.
    return CrowdsourcingSeverities(
        category = category ?: throw Util.missingProperty("category", "category", reader),
        auspraegung = auspraegung ?: throw Util.missingProperty("auspraegung", "auspraegung",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CrowdsourcingSeverities?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("auspraegung")
    stringAdapter.toJson(writer, value_.auspraegung)
    writer.endObject()
  }
}
