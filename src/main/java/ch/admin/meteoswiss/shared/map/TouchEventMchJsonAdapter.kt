/*
 * Reads and writes TouchEventMch as a JSON object with a pointer array and an action value. Each
 * is delegated to an adapter obtained from the Moshi instance at construction. Both properties are
 * required and non-null. fromJson collects them while scanning, skips unknown names, and only
 * after the closing brace checks that each one was seen. toJson writes pointer, then action.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TouchEventMchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TouchEventMch>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pointer", "action")

    /**
     * The element type is given through a parameterized ArrayList type, so Moshi resolves an
     * adapter for TouchLocation elements instead of a raw list.
     */
    private val arrayListOfTouchLocationAdapter: JsonAdapter<ArrayList<TouchLocation>> = 
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java, TouchLocation::class.java), emptySet(), 
            "pointer")

    private val touchActionMchAdapter: JsonAdapter<TouchActionMch> =
            moshi.adapter(TouchActionMch::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): TouchEventMch {
        var pointer: ArrayList<TouchLocation>? = null
        var action: TouchActionMch? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pointer = arrayListOfTouchLocationAdapter.fromJson(reader)
                    // An explicit null fails here with an unexpected-null error, while an absent
                    // key fails later as a missing property. A repeated key overwrites the earlier
                    // value.
                    if (pointer == null) {
                        throw Util.unexpectedNull("pointer", "pointer", reader)
                    }
                }
                1 -> {
                    action = touchActionMchAdapter.fromJson(reader)
                    if (action == null) {
                        throw Util.unexpectedNull("action", "action", reader)
                    }
                }
            }
        }
        reader.endObject()
        return TouchEventMch(
            pointer = pointer ?: throw Util.missingProperty("pointer", "pointer", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TouchEventMch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pointer")
        arrayListOfTouchLocationAdapter.toJson(writer, value_.pointer)
        writer.name("action")
        touchActionMchAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    /**
     * The capacity of 35 matches the result length: 21 for the prefix, 13 for the name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("TouchEventMch").append(')')
        }
}
