/*
 * Converts AlertswissAlert to and from JSON objects with Moshi. fromJson walks the object's fields
 * and hands each value to an adapter for its type. It records in a bitmask which defaultable
 * fields were present. That mask then picks either the plain constructor or Kotlin's defaults
 * constructor, which is looked up by reflection once and cached. toJson writes all three fields in
 * a fixed order.
 */
package ch.admin.meteoswiss.alertswiss.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertswissAlertJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertswissAlert>() {
    /**
     * selectName returns 0, 1 or 2 for id, national and plz, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "national", "plz")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "national")

    private val setOfIntAdapter: JsonAdapter<Set<Int>> = moshi.adapter(Types.newParameterizedType(Set::class.java, Int::class.javaObjectType), emptySet(),
            "plz")

    @Volatile
    private var constructorRef: Constructor<AlertswissAlert>? = null

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(AlertswissAlert)") }

    override fun fromJson(reader: JsonReader): AlertswissAlert {
        var id_: String? = null
        var national_: Boolean = false
        var plz_: Set<Int>? = null
        // All bits start set. Reading national clears bit 1 and reading plz clears bit 2; id has
        // no bit because it has no default. A bit still set later tells the defaults constructor
        // to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here instead of becoming a default.
                0 -> id_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> {
                    national_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "national", "national", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    plz_ = setOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plz",
                    "plz", reader)
                    mask0 = mask0 and (4.inv())
                }
                -1 -> {
                    // Unknown keys are skipped, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared is -7, so both fields were present and plz_ is non-null. If
        // only national appears, mask0 is -3, and plz gets its empty-set default below.
        if (mask0 == -7) {
            return AlertswissAlert(
                id = id_ ?: throw Util.missingProperty("id", "id", reader),
                national = national_,
                plz = plz_!!
            )
        } else {
            // The reflective lookup runs only while the cache is empty; the volatile field makes
            // the cached constructor visible to other threads.
            val localConstructor: Constructor<AlertswissAlert> = this.constructorRef ?:
                    AlertswissAlert::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, Set::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                id_ ?: throw Util.missingProperty("id", "id", reader),
                national_,
                plz_,
                mask0,
                null
            )
        }
    }

    /**
     * Every field is written even when it holds its default value.
     */
    override fun toJson(writer: JsonWriter, value_: AlertswissAlert?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("national")
        booleanAdapter.toJson(writer, value_.national)
        writer.name("plz")
        setOfIntAdapter.toJson(writer, value_.plz)
        writer.endObject()
    }
}
