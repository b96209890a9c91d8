/*
 * Converts AppV3FeedbackData to and from a JSON object with the keys msg and deviceInfo. Both are
 * required: fromJson throws for an explicit null or an absent key, skips unknown keys, and never
 * returns null.
 */
package ch.admin.meteoswiss.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@Suppress("unused")
class AppV3FeedbackDataJsonAdapter(moshi: Moshi) : JsonAdapter<AppV3FeedbackData>()  {
        private val options: JsonReader.Options = JsonReader.Options.of("msg", "deviceInfo")

/**
 * This one String adapter serves both properties.
 */
private val stringAdapter: JsonAdapter<String> =
moshi.adapter(String::class.java, emptySet(), "msg")

override fun fromJson(reader: JsonReader): AppV3FeedbackData {
    var msg: String? = null
    var deviceInfo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
        // Keys may come in any order, and a repeated key keeps its last value.
        when (reader.selectName(options)) {
            0 -> {
                msg = stringAdapter.fromJson(reader)
                if (msg == null) {
                    throw unexpectedNull("msg", "msg",
                        reader)
                }
            }
            1 -> {
                deviceInfo = stringAdapter.fromJson(reader)
                if (deviceInfo == null) {
                    throw unexpectedNull("deviceInfo", "deviceInfo",
                        reader)
                }
            }
            -1 -> {
                // Both the name and the value of an unknown key are skipped, so the reader stays
                // aligned on the next name.
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // No property has a default, so no bit mask or reflective constructor is needed and the plain
    // constructor is called directly.
    return AppV3FeedbackData(
        msg = msg ?: throw missingProperty("msg", "msg", reader),
        deviceInfo = deviceInfo ?: throw missingProperty("deviceInfo",
            "deviceInfo", reader)
    )
}

override fun toJson(writer: JsonWriter, value: AppV3FeedbackData?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    writer.name("deviceInfo")
    stringAdapter.toJson(writer, value.deviceInfo)
    writer.endObject()
}

/**
 * 39 is the builder's starting capacity, which is exactly the length of
 * GeneratedJsonAdapter(AppV3FeedbackData).
 */
override fun toString(): String =
    buildString(39) { append("GeneratedJsonAdapter(").append("AppV3FeedbackData").append(')') }

}
