/*
 * Reads and writes KurzfristGpsGraphData as a JSON object with the single key "precipitation5Min".
 * The list is handled by a Moshi adapter for ArrayList of TimestampValue. fromJson skips unknown
 * keys and requires the key to be present and non-null, and toJson writes it back under the same
 * name.
 */
package ch.admin.meteoswiss.shared.kurzfrist_gps

import java.util.ArrayList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KurzfristGpsGraphDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KurzfristGpsGraphData>() {
    private val options: Options = Options.of("precipitation5Min")

    /**
     * Built from a parameterized type, so Moshi resolves the element adapter for TimestampValue,
     * not a raw list.
     */
    private val arrayListOfTimestampValueAdapter: JsonAdapter<ArrayList<TimestampValue>> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
            TimestampValue::class.java), emptySet(), "precipitation5Min")

    override fun fromJson(reader: JsonReader): KurzfristGpsGraphData {
        var precipitation5Min: ArrayList<TimestampValue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, with the key named in the error.
                0 -> precipitation5Min = arrayListOfTimestampValueAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("precipitation5Min", "precipitation5Min", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if the key never appeared. An empty array is accepted and gives an empty list.
        return KurzfristGpsGraphData(
                precipitation5Min = precipitation5Min ?:
                        throw Util.missingProperty("precipitation5Min", "precipitation5Min", reader)
        )
    }

    /**
     * Null input is rejected; callers that need null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: KurzfristGpsGraphData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("precipitation5Min")
        arrayListOfTimestampValueAdapter.toJson(writer, value_.precipitation5Min)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("KurzfristGpsGraphData").append(')')
    }
}
