/*
 * Reads and writes AirqualityHotspotsDto as a JSON object with the keys time and data, delegating
 * each value to Moshi adapters built once in the constructor. fromJson records in a bit mask which
 * keys were present. When both were present it calls the constructor directly; otherwise it calls
 * Kotlin's default-arguments constructor through reflection so that missing keys take their
 * declared defaults. That reflective constructor is looked up once and cached in a volatile field.
 * toJson writes both keys and throws on a null value.
 */
package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.shared.map.AirqualityHotspot
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.ArrayList

class AirqualityHotspotsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AirqualityHotspotsDto>() {
    /**
     * Option indexes 0 and 1 match the branches in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "data")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "time")

    private val arrayListOfAirqualityHotspotAdapter: JsonAdapter<ArrayList<AirqualityHotspot>> = moshi.adapter(
        Types.newParameterizedType(ArrayList::class.java, AirqualityHotspot::class.java),
        emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): AirqualityHotspotsDto {
        reader.beginObject()
        var time: Long? = 0L
        var data: ArrayList<AirqualityHotspot>? = null
        // All bits set means every parameter is missing; reading each key clears its own bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    // An explicit JSON null is rejected rather than replaced by the default.
                    time = longAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    data = arrayListOfAirqualityHotspotAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, meaning both keys were present.
        if (mask0 == -4) {
            return AirqualityHotspotsDto(
                time = time!!,
                data = data!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<AirqualityHotspotsDto> = this.constructorRef
                ?: AirqualityHotspotsDto::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The mask tells the synthetic constructor which parameters to replace with defaults.
            // For example, mask -2 (only time read) gives data an empty list, and a null
            // placeholder passed for data is ignored.
            val result = constructor.newInstance(
                time,
                data,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: AirqualityHotspotsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer, value.time)

        writer.name("data")
        arrayListOfAirqualityHotspotAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AirqualityHotspotsDto>? = null

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter").append('(').append("AirqualityHotspotsDto").append(')')
        }
    }
}
