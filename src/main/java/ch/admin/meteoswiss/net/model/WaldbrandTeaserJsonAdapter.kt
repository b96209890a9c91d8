/*
 * Converts WaldbrandTeaser to and from JSON objects with four string keys. fromJson reads
 * headline, description, weblinkText and web through one shared string adapter into nullable
 * locals, then builds the teaser after endObject. It throws if any of the four is null or missing,
 * and it skips other keys. toJson writes the four keys in constructor order.
 */
package ch.admin.meteoswiss.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class WaldbrandTeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WaldbrandTeaser>() {
  /**
   * The order here fixes the indices 0 to 3 used in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("headline",
      "description",
      "weblinkText",
      "web")

  /**
   * The "headline" argument only labels errors; the same adapter reads every field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headline")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WaldbrandTeaser").append(')') }

  override fun fromJson(reader: JsonReader): WaldbrandTeaser {
    var headline: String? = null
    var description: String? = null
    var weblinkText: String? = null
    var web: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Repeated keys are not rejected: a second headline overwrites the first, because each
        // branch simply reassigns the local.
        0 -> headline = stringAdapter.fromJson(reader) ?: throw unexpectedNull("headline",
            "headline", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
            "description", reader)
        2 -> weblinkText = stringAdapter.fromJson(reader) ?: throw unexpectedNull("weblinkText",
            "weblinkText", reader)
        3 -> web = stringAdapter.fromJson(reader) ?: throw unexpectedNull("web", "web", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null value has already failed in the loop, so only absent keys fail here; for example, an
    // object without web throws on web.
    return WaldbrandTeaser(
        headline = headline ?: throw missingProperty("headline", "headline", reader),
        description = description ?: throw missingProperty("description", "description", reader),
        weblinkText = weblinkText ?: throw missingProperty("weblinkText", "weblinkText", reader),
        web = web ?: throw missingProperty("web", "web", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WaldbrandTeaser?) {
    // Writing null needs the adapter wrapped with nullSafe(), which this class does not do itself.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("weblinkText")
    stringAdapter.toJson(writer, value_.weblinkText)
    writer.name("web")
    stringAdapter.toJson(writer, value_.web)
    writer.endObject()
  }
}
