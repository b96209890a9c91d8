/*
 * Reads and writes TextReportDto as a JSON object with the keys textN, textW and textS, each a
 * nullable string. fromJson records in a bitmask which keys appeared. When all three did, it calls
 * the primary constructor; otherwise it reflectively calls the synthetic defaulting constructor,
 * so absent keys take their declared defaults. toJson writes the three keys in fixed order.
 */
package ch.admin.meteoswiss.v3.textreport

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TextReportDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextReportDto>() {
    /**
     * Option indexes 0, 1 and 2 match the when branches below and the mask bits 1, 2 and 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("textN", "textW",
        "textS")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "textN")

    @Volatile
    private var constructorRef: Constructor<TextReportDto>? = null

    override fun fromJson(reader: JsonReader): TextReportDto {
        var textN: String? = null
        var textW: String? = null
        var textS: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    textN = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    textW = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    textS = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, so all three keys appeared; with only textN and textS
        // present, mask0 is -6 and the defaulting path runs.
        if (mask0 == -8) {
            return TextReportDto(
                textN = textN,
                textW = textW,
                textS = textS,
            )
        }
        // Missing properties are filled in by the defaulting constructor.
        val localConstructor: Constructor<TextReportDto> = this.constructorRef
            ?: TextReportDto::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The set bits of mask0 tell that constructor which arguments to replace with defaults;
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(textN, textW, textS, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: TextReportDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("textN")
        nullableStringAdapter.toJson(writer, value_.textN)
        writer.name("textW")
        nullableStringAdapter.toJson(writer, value_.textW)
        writer.name("textS")
        nullableStringAdapter.toJson(writer, value_.textS)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TextReportDto").append(')')
    }
}
