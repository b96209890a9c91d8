/*
 * Converts HailPoint to and from a JSON object with the keys x, y, time, alpha, isOwn and source,
 * using one Moshi adapter per value type. fromJson walks the object once, reads each known key
 * with its adapter and clears that key's bit in mask0. After the object ends, the mask chooses
 * between the normal constructor and a reflective default-argument constructor that is looked up
 * once and cached. toJson always writes all six keys in the same order as options.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HailPointJsonAdapter(moshi: Moshi) : JsonAdapter<HailPoint>() {

    /**
     * The position in this list is what selectName returns, so the when branches 0 to 5 in
     * fromJson depend on this order; a key that is not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "time", "alpha", "isOwn",
        "source")

    /**
     * The last argument only names the property in Moshi error messages; y also uses this adapter,
     * and intAdapter serves both alpha and source.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(kotlin.Double::class.java, emptySet(), "x")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(kotlin.Long::class.java, emptySet(), "time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(kotlin.Int::class.java, emptySet(), "alpha")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(kotlin.Boolean::class.java, emptySet(), "isOwn")

    @Volatile
    private var constructorRef: Constructor<HailPoint>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("HailPoint").append(')')
    }

    override fun fromJson(reader: JsonReader): HailPoint {
        var x: Double? = 0.0
        var y: Double? = 0.0
        var time: Long? = 0L
        var alpha: Int? = 0
        var isOwn: Boolean? = false
        var source: Int? = 0
        // Bit n set means the property at index n of options has not been read yet, so every bit
        // starts set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested content.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    x = doubleAdapter.fromJson(reader)
                    if (x == null) {
                        // A JSON null for any of these non-null properties throws here rather than
                        // falling back to a default.
                        throw Util.unexpectedNull("x", "x", reader)
                    }
                    // Clears bit 0; if x appears again, the later value overwrites the earlier one
                    // and the bit stays cleared.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    y = doubleAdapter.fromJson(reader)
                    if (y == null) {
                        throw Util.unexpectedNull("y", "y", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    time = longAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    alpha = intAdapter.fromJson(reader)
                    if (alpha == null) {
                        throw Util.unexpectedNull("alpha", "alpha", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isOwn = booleanAdapter.fromJson(reader)
                    if (isOwn == null) {
                        throw Util.unexpectedNull("isOwn", "isOwn", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    source = intAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // With all six keys read, bits 0 to 5 are clear, giving 0xffffffc0, and the plain
        // constructor is used.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters are present
            return HailPoint(
                x!!.toDouble(),
                y!!.toDouble(),
                time!!.toLong(),
                alpha!!.toInt(),
                isOwn!!,
                source!!.toInt()
            )
        } else {
            // Kotlin's default-argument constructor takes the six values, then the mask, then a
            // null marker, and a set bit makes HailPoint use its declared default for that
            // parameter. For example, with only x and y present mask0 is 0xfffffffc, so time,
            // alpha, isOwn and source take their defaults.
            val localConstructor: Constructor<HailPoint> = this.constructorRef ?: HailPoint::class.java.getDeclaredConstructor(kotlin.Double::class.javaPrimitiveType,
                    kotlin.Double::class.javaPrimitiveType, kotlin.Long::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType, kotlin.Boolean::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            return localConstructor.newInstance(x, y, time, alpha, isOwn, source, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: HailPoint?) {
        if (value_ == null) {
            // Only non-null values are written; wrapping the adapter with nullSafe() makes it
            // write JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written, so reading this output back takes the all-present path
        // in fromJson.
        writer.beginObject()
        writer.name("x")
        doubleAdapter.toJson(writer, value_.x)
        writer.name("y")
        doubleAdapter.toJson(writer, value_.y)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("alpha")
        intAdapter.toJson(writer, value_.alpha)
        writer.name("isOwn")
        booleanAdapter.toJson(writer, value_.isOwn)
        writer.name("source")
        intAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
