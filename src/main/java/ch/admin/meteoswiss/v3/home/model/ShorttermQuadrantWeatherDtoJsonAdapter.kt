/*
 * Converts ShorttermQuadrantWeatherDto to and from JSON with Moshi, handing the single "rules"
 * array to a list adapter taken from the Moshi instance. fromJson records in a bit mask whether
 * "rules" was seen, then builds the object either through the normal constructor or, when the
 * field was absent, through Kotlin's synthetic default-argument constructor, found by reflection
 * and cached. toJson writes the rules array unconditionally.
 */
package ch.admin.meteoswiss.v3.home.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShorttermQuadrantWeatherDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShorttermQuadrantWeatherDto>() {
    /**
     * selectName returns the index of a name listed here, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rules")
    private val listOfShorttermQuadrantWeatherRuleDtoAdapter:
            JsonAdapter<List<ShorttermQuadrantWeatherRuleDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ShorttermQuadrantWeatherRuleDto::class.java
            ),
            emptySet(),
            "rules"
        )

    /**
     * Filled lazily on first use; concurrent first calls may each look it up, and either stores an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ShorttermQuadrantWeatherDto>? = null

    override fun fromJson(reader: JsonReader): ShorttermQuadrantWeatherDto {
        var rules: List<ShorttermQuadrantWeatherRuleDto>? = null
        // All bits start set and bit 0 is cleared once "rules" is read, so a bit still set marks a
        // parameter the constructor must default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "rules" throws JsonDataException instead of
                    // falling back to the empty default.
                    rules = listOfShorttermQuadrantWeatherRuleDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rules", "rules", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with only bit 0 cleared, meaning "rules" was present and the plain constructor
        // can take it.
        if (mask0 == -2) {
            return ShorttermQuadrantWeatherDto(rules!!)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ShorttermQuadrantWeatherDto> =
                this.constructorRef ?: ShorttermQuadrantWeatherDto::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: input {} leaves mask0 at -1, so rules is passed as null and the synthetic
            // constructor substitutes emptyList().
            return localConstructor.newInstance(rules, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShorttermQuadrantWeatherDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rules")
        listOfShorttermQuadrantWeatherRuleDtoAdapter.toJson(writer, value_.rules)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShorttermQuadrantWeatherDto)"
}
