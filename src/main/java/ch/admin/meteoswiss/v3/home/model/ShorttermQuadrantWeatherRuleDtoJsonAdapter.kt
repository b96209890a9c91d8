/*
 * Converts ShorttermQuadrantWeatherRuleDto to and from JSON with Moshi, using one adapter per
 * property type from the Moshi instance. fromJson matches each name against the options table,
 * reads the value with the matching adapter and clears that field's bit in a mask. When all six
 * fields were read it calls the normal constructor; otherwise it calls Kotlin's synthetic
 * default-argument constructor, looked up by reflection and cached, passing the mask so absent
 * fields take their declared defaults. Unknown names are skipped. toJson writes all six
 * properties, in declaration order.
 */
package ch.admin.meteoswiss.v3.home.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShorttermQuadrantWeatherRuleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShorttermQuadrantWeatherRuleDto>() {
    /**
     * The index order here fixes the cases in fromJson and the bit each clears: index n clears bit
     * 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "visualization",
        "visualizationTo",
        "showRainGraph",
        "subtitle",
        "title",
        "value"
    )
    /**
     * Serves both visualization and visualizationTo; it accepts JSON null, so those fields may be
     * null.
     */
    private val nullableVisualizationIdAdapter: JsonAdapter<VisualizationId?> =
        moshi.adapter(VisualizationId::class.java, emptySet(), "visualization")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showRainGraph")
    /**
     * One list adapter serves both subtitle and title.
     */
    private val listOfShorttermQuadrantWeatherTextDtoAdapter:
            JsonAdapter<List<ShorttermQuadrantWeatherTextDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ShorttermQuadrantWeatherTextDto::class.java
            ),
            emptySet(),
            "subtitle"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "value")

    /**
     * Filled lazily on first use; concurrent first calls may each look it up and store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ShorttermQuadrantWeatherRuleDto>? = null

    override fun fromJson(reader: JsonReader): ShorttermQuadrantWeatherRuleDto {
        var visualization: VisualizationId? = null
        var visualizationTo: VisualizationId? = null
        // The primitive slots start at false and 0 so the reflective call can unbox them even when
        // the field is absent; the constructor then applies the declared defaults.
        var showRainGraph: Boolean? = false
        var subtitle: List<ShorttermQuadrantWeatherTextDto>? = null
        var title: List<ShorttermQuadrantWeatherTextDto>? = null
        var value: Int? = 0
        // Bits 0x1 to 0x20 stand for the six fields in options order; a bit still set after
        // parsing tells the synthetic constructor to use that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here is kept as null and still clears bit 0.
                    visualization = nullableVisualizationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    visualizationTo = nullableVisualizationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // A JSON null for showRainGraph, subtitle, title or value throws
                    // JsonDataException; only the two visualization fields accept null.
                    showRainGraph = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "showRainGraph",
                            "showRainGraph", reader
                        )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    subtitle = listOfShorttermQuadrantWeatherTextDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    title = listOfShorttermQuadrantWeatherTextDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__",
                        "value",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, so every field was present and the locals hold
        // real values.
        if (mask0 == -64) {
            return ShorttermQuadrantWeatherRuleDto(
                visualization,
                visualizationTo,
                showRainGraph!!,
                subtitle!!,
                title!!,
                value!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ShorttermQuadrantWeatherRuleDto> =
                this.constructorRef ?: ShorttermQuadrantWeatherRuleDto::class.java.getDeclaredConstructor(
                    VisualizationId::class.java,
                    VisualizationId::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: JSON lacking only "value" gives mask0 = -1 and 0x1F.inv() = -32, so bit
            // 0x20 stays set and value becomes 0.
            return localConstructor.newInstance(
                visualization,
                visualizationTo,
                showRainGraph,
                subtitle,
                title,
                value,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShorttermQuadrantWeatherRuleDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // For null visualization fields the nullable adapter emits JSON null, which the writer
        // drops or keeps according to its serializeNulls setting.
        writer.beginObject()
        writer.name("visualization")
        nullableVisualizationIdAdapter.toJson(writer, value_.visualization)
        writer.name("visualizationTo")
        nullableVisualizationIdAdapter.toJson(writer, value_.visualizationTo)
        writer.name("showRainGraph")
        booleanAdapter.toJson(writer, value_.showRainGraph)
        writer.name("subtitle")
        listOfShorttermQuadrantWeatherTextDtoAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        listOfShorttermQuadrantWeatherTextDtoAdapter.toJson(writer, value_.title)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShorttermQuadrantWeatherRuleDto)"
}
