/*
 * Converts ShorttermQuadrantWeatherTextDto to and from a JSON object with optional "key" and
 * "text" string members. fromJson records in a bit mask which members appeared. If one is missing,
 * it builds the object through the Kotlin defaults constructor, which is found by reflection and
 * cached in constructorRef. Otherwise it calls the normal constructor. toJson writes both members
 * through the same nullable string adapter.
 */
package ch.admin.meteoswiss.v3.home.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ShorttermQuadrantWeatherTextDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShorttermQuadrantWeatherTextDto>() {

    /**
     * The index order here (key = 0, text = 1) is what the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(Key, Text)

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), Key)

    @Volatile
    private var constructorRef: Constructor<ShorttermQuadrantWeatherTextDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ShorttermQuadrantWeatherTextDto)"

    override fun fromJson(reader: JsonReader): ShorttermQuadrantWeatherTextDto {
        var key: String? = null
        var text: String? = null

        // Every bit starts set, and reading a member clears its bit. An explicit JSON null
        // therefore still counts as present and overrides any default. With both members present
        // the mask is -1 & ~1 & ~2 = -4, which is -0x4.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toUInt().toInt()
                }

                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toUInt().toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Check if we need to use the reflective constructor
        if (mask0 != -0x4) {
            // If only key is present, mask0 is -2, and the set bit 1 tells the defaults
            // constructor to use the declared default for text. The final null fills the marker
            // parameter. The constructor lookup is cached; concurrent first calls may each run it,
            // and either result is kept.
            val localConstructor: Constructor<ShorttermQuadrantWeatherTextDto> = this.constructorRef
                ?: ShorttermQuadrantWeatherTextDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(key, text, mask0, null)
        }

        return ShorttermQuadrantWeatherTextDto(
            key = key,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShorttermQuadrantWeatherTextDto?) {
        // A null object is rejected here; writing a nullable value needs the adapter wrapped with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name(Key)
        nullableStringAdapter.toJson(writer, value_.key)

        writer.name(Text)
        nullableStringAdapter.toJson(writer, value_.text)

        writer.endObject()
    }
}

private const val Key: String = "key"

private const val Text: String = "text"
