/*
 * Converts TimestampValue to and from a JSON object with a long "timestamp" and an int "value".
 * fromJson clears one mask bit for each field it reads. When both fields arrive, it calls the
 * two-argument constructor. Otherwise it passes the mask to the cached defaults constructor, which
 * fills in whichever fields are missing. toJson always writes both fields, in the order timestamp,
 * then value.
 */
package ch.admin.meteoswiss.shared.kurzfrist_gps

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimestampValueJsonAdapter(moshi: Moshi) : JsonAdapter<TimestampValue>() {
    /**
     * The index of each name here is the number that selectName returns and the when branches
     * match on.
     */
    private val options = JsonReader.Options.of("timestamp", "value")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "value")

    @Volatile
    private var constructorRef: Constructor<TimestampValue>? = null

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(TimestampValue)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("TimestampValue").append(')')
    }

    override fun fromJson(reader: JsonReader): TimestampValue {
        var timestamp: Long = 0L
        var value_: Int = 0
        // Bit 0 marks timestamp as unread and bit 1 marks value as unread. Clearing both gives -4.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for either field throws instead of falling back to the default.
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so only an object with both keys takes the direct
        // call. {"timestamp":5} leaves mask -2, and the reflective call then uses the declared
        // default for value.
        return if (mask0 == -4) {
            TimestampValue(
                timestamp,
                value_
            )
        } else {
            // The parameter list is (Long, Int, mask Int, marker), and the arguments below must
            // follow that order.
            val localConstructor = constructorRef ?:
                TimestampValue::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                timestamp,
                value_,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TimestampValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
