/*
 * Converts between JSON objects and UvDto values with Moshi. fromJson reads the keys
 * "day0DayDate", "day1DayDate" and "data" into locals and builds a UvDto only after the object
 * closes. toJson writes the same three keys in a fixed order. Both dates go through one shared
 * LocalDate adapter, and the list goes through an ArrayList-of-UvInfo adapter; both are fetched
 * from the Moshi instance once, at construction. All three properties are required, so a JSON null
 * or a missing key throws instead of producing a UvDto.
 */
package ch.admin.meteoswiss.v3.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import ch.admin.meteoswiss.shared.map.UvInfo

import java.time.LocalDate

class UvDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UvDto>() {

    /**
     * The indexes 0, 1 and 2 that selectName returns in fromJson follow this order, so reordering
     * these names means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("day0DayDate", "day1DayDate", "data")

    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(), "day0DayDate")

    private val arrayListOfUvInfoAdapter: JsonAdapter<ArrayList<UvInfo>> = moshi.adapter(
        Types.newParameterizedType(ArrayList::class.java, UvInfo::class.java),
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): UvDto? {
        var day0DayDate: LocalDate? = null
        var day1DayDate: LocalDate? = null
        var data_: ArrayList<UvInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, and that name and its whole value
            // are skipped. A repeated key simply overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    day0DayDate = localDateAdapter.fromJson(reader)
                    if (day0DayDate == null) {
                        throw Util.unexpectedNull("day0DayDate", "day0DayDate", reader)
                    }
                }
                1 -> {
                    day1DayDate = localDateAdapter.fromJson(reader)
                    if (day1DayDate == null) {
                        throw Util.unexpectedNull("day1DayDate", "day1DayDate", reader)
                    }
                }
                2 -> {
                    data_ = arrayListOfUvInfoAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after endObject. A key that never appeared is reported here as missing,
        // while a key present with a JSON null was already rejected inside the loop.
        if (day0DayDate == null) {
            throw Util.missingProperty("day0DayDate", "day0DayDate", reader)
        }
        if (day1DayDate == null) {
            throw Util.missingProperty("day1DayDate", "day1DayDate", reader)
        }
        if (data_ == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        return UvDto(day0DayDate, day1DayDate, data_)
    }

    override fun toJson(writer: JsonWriter, value_: UvDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day0DayDate")
        localDateAdapter.toJson(writer, value_.day0DayDate)
        writer.name("day1DayDate")
        localDateAdapter.toJson(writer, value_.day1DayDate)
        writer.name("data")
        arrayListOfUvInfoAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity 27 is the exact length of "GeneratedJsonAdapter(UvDto)": 21 + 5 + 1 characters.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("UvDto").append(')')
    }
}
