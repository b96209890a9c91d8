/*
 * Converts SanityCheckResult to and from a JSON object with the keys "success" and "logOutput",
 * using Boolean and String adapters from Moshi. fromJson matches keys through the options table
 * and clears bit 0 of a mask when "success" is read. After the object closes, a read "success"
 * leads to the plain constructor, and a missing one leads to a reflective call of the Kotlin
 * default-argument constructor, so the class's own default fills it in. toJson writes both keys in
 * a fixed order.
 */
package ch.admin.meteoswiss.shared.homescreen

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SanityCheckResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SanityCheckResult>() {
    /**
     * The index order here sets the selectName results: 0 is "success", 1 is "logOutput" and -1 is
     * any other key.
     */
    private val options: Options = Options.of("success", "logOutput")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "success")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "logOutput")

    @Volatile
    private var constructorRef: Constructor<SanityCheckResult>? = null

    override fun fromJson(reader: JsonReader): SanityCheckResult {
        var success: Boolean? = false
        var logOutput: String? = null
        // Starts with all bits set. While bit 0 stays set, the default-argument constructor uses
        // the default for success.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("success", "success", reader)
                    // For example, -1 and 0xfffffffe gives -2, the value tested after the loop.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> logOutput = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("logOutput", "logOutput", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when "success" was read, so success is non-null here and the !! holds.
        if (mask0 == 0xfffffffe.toInt()) {
            return SanityCheckResult(
                    success = success!!,
                    logOutput = logOutput ?: throw Util.missingProperty("logOutput", "logOutput",
                    reader)
            )
        } else {
            val localConstructor: Constructor<SanityCheckResult> = this.constructorRef ?:
                    SanityCheckResult::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Arguments are success, logOutput, the mask, then null for the marker. success is
            // still the false placeholder, which is ignored because bit 0 is set; logOutput has no
            // default and must be present on either path.
            return localConstructor.newInstance(
                success,
                logOutput ?: throw Util.missingProperty("logOutput", "logOutput", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SanityCheckResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("logOutput")
        stringAdapter.toJson(writer, value_.logOutput)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SanityCheckResult").append(')')
    }
}
