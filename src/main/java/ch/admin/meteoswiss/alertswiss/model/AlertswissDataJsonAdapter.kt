/*
 * Reads and writes AlertswissData JSON with Moshi. One Int adapter handles the three counts, and a
 * list adapter obtained from the same Moshi instance handles the alarms array. fromJson records in
 * a bitmask which fields appeared. Every property has a default, so a complete object goes to the
 * plain constructor and a partial one goes to Kotlin's defaults constructor, which is found by
 * reflection once and cached.
 */
package ch.admin.meteoswiss.alertswiss.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertswissDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertswissData>() {
    /**
     * The position in this list is the index selectName returns: 0 alarmCount, 1 warnungCount, 2
     * informationCount, 3 alarms.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alarmCount", "warnungCount",
            "informationCount", "alarms")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "alarmCount")

    private val listOfAlertswissAlertAdapter: JsonAdapter<List<AlertswissAlert>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AlertswissAlert::class.java), emptySet(), "alarms")

    @Volatile
    private var constructorRef: Constructor<AlertswissData>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(AlertswissData)") }

    override fun fromJson(reader: JsonReader): AlertswissData {
        var alarmCount_: Int = 0
        var warnungCount_: Int = 0
        var informationCount_: Int = 0
        var alarms_: List<AlertswissAlert>? = null
        // Bits 0 to 3 (values 1, 2, 4, 8) stand for the four properties in declaration order, and
        // each is cleared when its property is read. Bits still set mark the parameters the
        // defaults constructor should fill.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    alarmCount_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alarmCount", "alarmCount", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    warnungCount_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "warnungCount", "warnungCount", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    informationCount_ = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("informationCount", "informationCount", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    // A JSON null for alarms is rejected here, while a missing key is covered by
                    // the mask, so alarms never ends up null.
                    alarms_ = listOfAlertswissAlertAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("alarms", "alarms", reader)
                    mask0 = mask0 and (8.inv())
                }
                -1 -> {
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low four bits cleared is -16, so every field was present. If alarms is
        // missing, mask0 is -8 and bit 3 stays set, so alarms becomes an empty list while the
        // counts keep their parsed values.
        if (mask0 == -16) {
            return AlertswissData(
                alarmCount = alarmCount_,
                warnungCount = warnungCount_,
                informationCount = informationCount_,
                alarms = alarms_!!
            )
        } else {
            // The reflective lookup runs only while the cache is empty; afterwards the cached
            // constructor is reused.
            val localConstructor: Constructor<AlertswissData> = this.constructorRef ?:
                    AlertswissData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells the constructor which arguments to replace with defaults, so the
            // values passed for those slots are ignored. The final argument fills the marker
            // parameter and is null.
            return localConstructor.newInstance(
                alarmCount_,
                warnungCount_,
                informationCount_,
                alarms_,
                mask0,
                null
            )
        }
    }

    /**
     * All four keys are always written. hasAnyMessages and hasAlerts are not written, because they
     * are recomputed from the counts whenever an instance is built.
     */
    override fun toJson(writer: JsonWriter, value_: AlertswissData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alarmCount")
        intAdapter.toJson(writer, value_.alarmCount)
        writer.name("warnungCount")
        intAdapter.toJson(writer, value_.warnungCount)
        writer.name("informationCount")
        intAdapter.toJson(writer, value_.informationCount)
        writer.name("alarms")
        listOfAlertswissAlertAdapter.toJson(writer, value_.alarms)
        writer.endObject()
    }
}
