/*
 * Converts CurrentWeatherTimestampValue to and from a two-key JSON object. fromJson records in a
 * bitmask which keys it has seen. When both keys are present, it calls the primary constructor.
 * Otherwise it calls Kotlin's default-argument constructor, found by reflection and cached, so the
 * class's declared defaults fill in the missing values. toJson always writes both keys.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

class CurrentWeatherTimestampValueJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentWeatherTimestampValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "timestamp")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java, emptySet(),
        "value"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "timestamp"
    )

    @Volatile
    private var constructorRef: Constructor<CurrentWeatherTimestampValue>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CurrentWeatherTimestampValue)"

    override fun fromJson(reader: JsonReader): CurrentWeatherTimestampValue {
        var value: Float? = 0f
        var timestamp: Long? = 0L
        // All bits start set. Reading value clears bit 0 and reading timestamp clears bit 1, so -1
        // becomes -4 only when both keys appeared. Example: with only value present the mask is
        // -2, and its set bit 1 tells the constructor to use the default timestamp.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value = floatAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("value__", "value", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    timestamp = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -4) {
            return CurrentWeatherTimestampValue(
                value = value ?: 0f,
                timestamp = timestamp ?: 0L
            )
        }
        // The reflective lookup runs only until constructorRef is set. The volatile field lets
        // other threads see the cached constructor.
        val localConstructor: Constructor<CurrentWeatherTimestampValue> =
            this.constructorRef ?: CurrentWeatherTimestampValue::class.java.getDeclaredConstructor(
                Float::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes the bitmask and a null marker. For each set bit, the constructor ignores the
        // value passed in and uses the declared default.
        return localConstructor.newInstance(value, timestamp, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CurrentWeatherTimestampValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        floatAdapter.toJson(writer, value_.value)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
