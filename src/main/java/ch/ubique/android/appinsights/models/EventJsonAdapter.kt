/*
 * Reads and writes Event as a JSON object with seven keys, honoring Event's Kotlin default values
 * when keys are absent. fromJson records which defaultable properties appeared by clearing bits in
 * mask0. If all six were present, it calls the normal constructor. Otherwise it calls the
 * synthetic defaults constructor through reflection, passing mask0 so the missing ones take their
 * declared defaults. That constructor is looked up once and kept in cachedConstructor, and toJson
 * writes every property, including empty maps.
 */
package ch.ubique.android.appinsights.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {

    @Volatile
    private var cachedConstructor: Constructor<Event>? = null

    /**
     * The selectName indexes 0 to 6 follow this order. They also match the bit positions cleared
     * in mask0 for the defaultable properties: timestamp is bit 0 and tags through booleanFields
     * are bits 2 to 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "timestamp",
        "key",
        "tags",
        "stringFields",
        "intFields",
        "doubleFields",
        "booleanFields"
    )

    private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")

    private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * tags and stringFields share this String-to-String map adapter.
     */
    private val stringMapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        ),
        emptySet(), "tags"
    )

    private val intFieldsAdapter: JsonAdapter<Map<String, Long>> = moshi.adapter(
        Types.newParameterizedType(MutableMap::class.java, String::class.java, Long::class.javaObjectType),
        emptySet(), "intFields"
    )

    private val doubleFieldsAdapter: JsonAdapter<Map<String, Double>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java, Double::class.javaObjectType
        ), emptySet(), "doubleFields"
    )

    private val booleanFieldsAdapter: JsonAdapter<Map<String, Boolean>> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java, Boolean::class.javaObjectType
        ),
        emptySet(), "booleanFields"
    )

    override fun fromJson(reader: JsonReader): Event? {
        reader.beginObject()
        // mask0 starts with every bit set, meaning every parameter uses its default. Each branch
        // below clears the bit of the parameter it read.
        var mask0 = -1
        // If the timestamp key is absent, bit 0 stays set and the defaults constructor ignores
        // this 0L, substituting the current time instead.
        var timestamp: Long? = 0L
        var key: String? = null
        var tags: Map<String, String>? = null
        var stringFields: Map<String, String>? = null
        var intFields: Map<String, Long>? = null
        var doubleFields: Map<String, Double>? = null
        var booleanFields: Map<String, Boolean>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    timestamp = timestampAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // key has no default, so its branch leaves mask0 untouched. Its absence is
                    // caught after the loop.
                    key = keyAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                2 -> {
                    tags = stringMapAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    stringFields = stringMapAdapter.fromJson(reader)
                    if (stringFields == null) {
                        throw Util.unexpectedNull("stringFields", "stringFields", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    intFields = intFieldsAdapter.fromJson(reader)
                    if (intFields == null) {
                        throw Util.unexpectedNull("intFields", "intFields", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    doubleFields = doubleFieldsAdapter.fromJson(reader)
                    if (doubleFields == null) {
                        throw Util.unexpectedNull("doubleFields", "doubleFields", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    booleanFields = booleanFieldsAdapter.fromJson(reader)
                    if (booleanFields == null) {
                        throw Util.unexpectedNull("booleanFields", "booleanFields", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff82 has every bit set except bits 0 and 2 to 6, meaning all six defaultable
        // properties were read. Bit 1, for key, and the high bits are never cleared. For example,
        // an object with all seven keys ends at this value, while one holding only key and
        // timestamp ends at 0xfffffffe and takes the reflective path.
        return if (mask0 == 0xffffff82.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (key == null) {
                throw Util.missingProperty("key", "key", reader)
            }
            // The casts only drop the nullable type, because the mask shows each value was
            // assigned in the loop.
            Event(
                timestamp as Long,
                key,
                tags as Map<String, String>,
                stringFields as Map<String, String>,
                intFields as Map<String, Long>,
                doubleFields as Map<String, Double>,
                booleanFields as Map<String, Boolean>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = cachedConstructor ?: Event::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Map::class.java,
                Map::class.java,
                Map::class.java,
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }

            // In both branches, a missing key throws before any Event is created. Here it comes
            // after the constructor lookup.
            if (key == null) {
                throw Util.missingProperty("key", "key", reader)
            }
            // With mask0 at 0xfffffffe, tags and the four field maps arrive as null but their bits
            // are set, so the constructor replaces them with empty maps. The trailing null fills
            // the marker parameter.
            localConstructor.newInstance(
                timestamp,
                key,
                tags,
                stringFields,
                intFields,
                doubleFields,
                booleanFields,
                mask0,
                /* initializationMarker = */ null
            )
        }
    }

    /**
     * Every property is written, even at its default value, so JSON produced here and read back by
     * fromJson takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: Event?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        timestampAdapter.toJson(writer, value_.timestamp)
        writer.name("key")
        keyAdapter.toJson(writer, value_.key)
        writer.name("tags")
        stringMapAdapter.toJson(writer, value_.tags)
        writer.name("stringFields")
        stringMapAdapter.toJson(writer, value_.stringFields)
        writer.name("intFields")
        intFieldsAdapter.toJson(writer, value_.intFields)
        writer.name("doubleFields")
        doubleFieldsAdapter.toJson(writer, value_.doubleFields)
        writer.name("booleanFields")
        booleanFieldsAdapter.toJson(writer, value_.booleanFields)
        writer.endObject()
    }

    /**
     * 27 is the length of "GeneratedJsonAdapter(Event)": 21 + 5 + 1 characters.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Event").append(')')
    }
}
