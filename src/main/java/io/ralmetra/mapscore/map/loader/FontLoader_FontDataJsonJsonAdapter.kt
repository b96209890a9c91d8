/*
 * Converts FontLoader.FontDataJson to and from JSON with Moshi, delegating each of the five
 * properties to a nested adapter that is looked up once from the Moshi instance when this adapter
 * is built. fromJson walks the object key by key and stores each recognised value in a local
 * nullable slot. It skips unknown keys, and only after the closing brace does it check that every
 * slot was filled and build the value. toJson writes the same five keys back in a fixed order, so
 * its output can be read again by fromJson.
 */
package io.ralmetra.mapscore.map.loader

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FontLoader_FontDataJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<FontLoader.FontDataJson>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the numbered branches in fromJson, and reordering one without the other would route values to
   * the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chars", "pages", "info", "common",
      "distanceField")

  /**
   * The element type is built with Types.newParameterizedType because a class literal alone cannot
   * express List<FontGlyphJsonData>, and Moshi needs the full generic type to choose the element
   * adapter.
   */
  private val charsAdapter: JsonAdapter<List<FontLoader.FontGlyphJsonData>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      FontLoader.FontGlyphJsonData::class.java), emptySet(), "chars")

  private val pagesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "pages")

  private val infoAdapter: JsonAdapter<FontLoader.FontInfoData> =
      moshi.adapter(FontLoader.FontInfoData::class.java, emptySet(), "info")

  private val commonAdapter: JsonAdapter<FontLoader.FontCommonData> =
      moshi.adapter(FontLoader.FontCommonData::class.java, emptySet(), "common")

  private val distanceFieldAdapter: JsonAdapter<FontLoader.DistanceFieldData> =
      moshi.adapter(FontLoader.DistanceFieldData::class.java, emptySet(), "distanceField")

  override fun fromJson(reader: JsonReader): FontLoader.FontDataJson {
    // Null in each slot means the key has not been seen yet; if a key appears twice, the later
    // value overwrites the earlier one.
    var chars: List<FontLoader.FontGlyphJsonData>? = null
    var pages: List<String>? = null
    var info: FontLoader.FontInfoData? = null
    var common: FontLoader.FontCommonData? = null
    var distanceField: FontLoader.DistanceFieldData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matching index from options, or -1 for any key not listed there.
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit JSON null for a present key fails here at once, instead of being treated
          // as an absent key.
          chars = this.charsAdapter.fromJson(reader) ?: throw
              unexpectedNull("chars", "chars", reader)
        }
        1 -> {
          pages = this.pagesAdapter.fromJson(reader) ?: throw
              unexpectedNull("pages", "pages", reader)
        }
        2 -> {
          info = this.infoAdapter.fromJson(reader) ?: throw
              unexpectedNull("info", "info", reader)
        }
        3 -> {
          common = this.commonAdapter.fromJson(reader) ?: throw
              unexpectedNull("common", "common", reader)
        }
        4 -> {
          distanceField = this.distanceFieldAdapter.fromJson(reader) ?: throw
              unexpectedNull("distanceField", "distanceField", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, including any nested object or array, keeps the reader
          // positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only detected after the object is fully consumed, so key order in the input
    // never matters; for example an object lacking "common" throws missingProperty for common.
    return FontLoader.FontDataJson(
        chars = chars ?: throw missingProperty("chars", "chars", reader),
        pages = pages ?: throw missingProperty("pages", "pages", reader),
        info = info ?: throw missingProperty("info", "info", reader),
        common = common ?: throw missingProperty("common", "common", reader),
        distanceField = distanceField ?: throw missingProperty("distanceField", "distanceField",
            reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null; callers that need null must use the
   * nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: FontLoader.FontDataJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written on each call, in the same order as options.
    writer.name("chars")
    this.charsAdapter.toJson(writer, value_.chars)
    writer.name("pages")
    this.pagesAdapter.toJson(writer, value_.pages)
    writer.name("info")
    this.infoAdapter.toJson(writer, value_.info)
    writer.name("common")
    this.commonAdapter.toJson(writer, value_.common)
    writer.name("distanceField")
    this.distanceFieldAdapter.toJson(writer, value_.distanceField)
    writer.endObject()
  }

  /**
   * The 45 passed to buildString only presizes the builder and does not limit the string's length.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FontLoader.FontDataJson").append(')') }
}
