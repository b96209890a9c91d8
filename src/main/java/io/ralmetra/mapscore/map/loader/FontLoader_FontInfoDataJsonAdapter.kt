/*
 * Maps FontLoader.FontInfoData to and from a JSON object with eleven required keys, using the same
 * read-into-slots-then-validate pattern as the FontDataJson adapter. Fields that share a type also
 * share one adapter: a single Int adapter serves all seven integer fields, and a single List<Int>
 * adapter serves both padding and spacing. fromJson accepts keys in any order and skips unknown
 * ones. It throws if a key is null or absent, while toJson emits all eleven keys in options order.
 */
package io.ralmetra.mapscore.map.loader

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FontLoader_FontInfoDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<FontLoader.FontInfoData>() {
  /**
   * Indices 0 through 10 of these names are the branch numbers in fromJson, so the list and the
   * when branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("face", "size", "bold", "italic",
      "charset", "unicode", "stretchH", "aa", "padding", "spacing", "outline")

  private val faceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "face")

  /**
   * Although this adapter is looked up under the name size, it reads and writes size, bold,
   * italic, unicode, stretchH, aa and outline.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "size")

  private val charsetAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java),
      emptySet(), "charset")

  /**
   * Int::class.javaObjectType gives the boxed Integer class, because list elements are objects and
   * the primitive int class cannot be a type argument; spacing reuses this adapter.
   */
  private val paddingAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType),
      emptySet(), "padding")

  override fun fromJson(reader: JsonReader): FontLoader.FontInfoData {
    var face: String? = null
    // Integer slots are nullable so that a present value of 0 can be told apart from a key that
    // never appeared.
    var size: Int? = null
    var bold: Int? = null
    var italic: Int? = null
    var charset: List<String>? = null
    var unicode: Int? = null
    var stretchH: Int? = null
    var aa: Int? = null
    var padding: List<Int>? = null
    var spacing: List<Int>? = null
    var outline: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, with {"face":"Sans","size":32,"extra":true,...} the key face selects 0, size
      // selects 1, and extra gives -1 and is skipped.
      when (reader.selectName(this.options)) {
        // A string is required here; JSON null for face throws unexpectedNull naming face.
        0-> face = this.faceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("face", "face",
            reader)
        1 -> size = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
            reader)
        2 -> bold = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bold", "bold",
            reader)
        3 -> italic = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("italic",
            "italic", reader)
        4 -> charset = this.charsetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("charset",
            "charset", reader)
        5 -> unicode = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unicode",
            "unicode", reader)
        6 -> stretchH = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stretchH",
            "stretchH", reader)
        7 -> aa = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aa", "aa", reader)
        8 -> padding = this.paddingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("padding",
            "padding", reader)
        // Spacing goes through the padding adapter, so it must also be a JSON array of integers.
        9 -> spacing = this.paddingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spacing",
            "spacing", reader)
        10 -> outline = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("outline",
            "outline", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value are consumed, which keeps the loop aligned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All eleven properties are required, so an object with ten keys but no aa throws
    // missingProperty naming aa, and no partial FontInfoData is ever returned.
    return FontLoader.FontInfoData(
        face = face ?: throw Util.missingProperty("face", "face", reader),
        size = size ?: throw Util.missingProperty("size", "size", reader),
        bold = bold ?: throw Util.missingProperty("bold", "bold", reader),
        italic = italic ?: throw Util.missingProperty("italic", "italic", reader),
        charset = charset ?: throw Util.missingProperty("charset", "charset", reader),
        unicode = unicode ?: throw Util.missingProperty("unicode", "unicode", reader),
        stretchH = stretchH ?: throw Util.missingProperty("stretchH", "stretchH", reader),
        aa = aa ?: throw Util.missingProperty("aa", "aa", reader),
        padding = padding ?: throw Util.missingProperty("padding", "padding", reader),
        spacing = spacing ?: throw Util.missingProperty("spacing", "spacing", reader),
        outline = outline ?: throw Util.missingProperty("outline", "outline", reader)
    )
  }

  /**
   * Null input is refused with a NullPointerException; nullable writing needs the nullSafe
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: FontLoader.FontInfoData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("face")
    this.faceAdapter.toJson(writer, value_.face)
    writer.name("size")
    // Each integer is written through the shared adapter under its own key, following the options
    // order so that the output can be read back by fromJson.
    intAdapter.toJson(writer, value_.size)
    writer.name("bold")
    intAdapter.toJson(writer, value_.bold)
    writer.name("italic")
    intAdapter.toJson(writer, value_.italic)
    writer.name("charset")
    this.charsetAdapter.toJson(writer, value_.charset)
    writer.name("unicode")
    intAdapter.toJson(writer, value_.unicode)
    writer.name("stretchH")
    intAdapter.toJson(writer, value_.stretchH)
    writer.name("aa")
    intAdapter.toJson(writer, value_.aa)
    writer.name("padding")
    this.paddingAdapter.toJson(writer, value_.padding)
    writer.name("spacing")
    // Spacing is serialised by the padding adapter, matching how fromJson reads it.
    this.paddingAdapter.toJson(writer, value_.spacing)
    writer.name("outline")
    intAdapter.toJson(writer, value_.outline)
    writer.endObject()
  }

  /**
   * The 45 passed to buildString is only a capacity hint for the builder.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FontLoader.FontInfoData").append(')') }
}
