/*
 * Converts KurzfristGpsWeather to and from a JSON object holding one int under "value" through
 * Moshi. fromJson reads the object by name and records in a bit mask whether "value" arrived. It
 * then calls the plain constructor, or, when "value" is absent, the Kotlin defaults constructor,
 * which it finds by reflection and caches in constructorRef. toJson writes the field back under
 * the same name.
 */
package ch.admin.meteoswiss.shared.kurzfrist_gps

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KurzfristGpsWeatherJsonAdapter(moshi: Moshi) : JsonAdapter<KurzfristGpsWeather>() {
    private val options = JsonReader.Options.of("value")

    /**
     * The primitive int type is used here, so a JSON null never becomes a valid value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "value")

    /**
     * This starts null and is filled on the first object that lacks "value". Concurrent first
     * calls may each look up the constructor, but every lookup finds the same one.
     */
    @Volatile
    private var constructorRef: Constructor<KurzfristGpsWeather>? = null

    /**
     * 41 is the exact length of the built text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("KurzfristGpsWeather").append(')')
    }

    override fun fromJson(reader: JsonReader): KurzfristGpsWeather {
        var value_: Int = 0
        // Each set bit tells the defaults constructor to use the declared default for that
        // parameter. Bit 0 stands for value, so -1 means nothing has been read yet.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // A name that is not in options is skipped together with its value, so extra
                    // keys are ignored.
                    reader.skipValue()
                }
                0 -> {
                    // A null result throws a JsonDataException naming the property and the reader
                    // path. If the key repeats, the later value overwrites the earlier one.
                    value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared. {"value":3} gives -2 and the direct call, while {} keeps -1
        // and takes the reflective path.
        return if (mask0 == -2) {
            KurzfristGpsWeather(
                value_
            )
        } else {
            val localConstructor = constructorRef ?:
                KurzfristGpsWeather::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(
                value_,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: KurzfristGpsWeather?) {
        // A null instance cannot be written here; wrapping the adapter with nullSafe() handles
        // null before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
