/*
 * Converts MeasurementGraphData to and from a JSON object with the members week, year and overall.
 * Each member is delegated to the nested type's own adapter from Moshi. All three are required and
 * none has a default, so no mask or reflection is needed. The data class constructor is called
 * directly once all three have been read.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeasurementGraphDataJsonAdapter(moshi: Moshi) : JsonAdapter<MeasurementGraphData>() {

    /**
     * Index order here maps to the when branches in fromJson: week 0, year 1, overall 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("week", "year", "overall")

    private val measurementGraphWeekAdapter: JsonAdapter<MeasurementGraphWeek> = moshi.adapter(MeasurementGraphWeek::class.java, emptySet(),
            "week")

    private val measurementGraphYearAdapter: JsonAdapter<MeasurementGraphYear> = moshi.adapter(MeasurementGraphYear::class.java, emptySet(),
            "year")

    private val measurementGraphOverallAdapter: JsonAdapter<MeasurementGraphOverall> = moshi.adapter(MeasurementGraphOverall::class.java, emptySet(),
            "overall")

    override fun toString(): String {
        // 42 is the exact length of the text.
        return buildString(42) { append("GeneratedJsonAdapter(MeasurementGraphData)") }
    }

    /**
     * Reads one object. Names may come in any order, unknown members are skipped, and a repeated
     * member keeps its last value. A JSON null for a member fails at once with unexpectedNull. An
     * absent member fails with missingProperty after the closing brace, checked in the order week,
     * year, overall.
     */
    override fun fromJson(reader: JsonReader): MeasurementGraphData {
        var week: MeasurementGraphWeek? = null
        var year: MeasurementGraphYear? = null
        var overall: MeasurementGraphOverall? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    week = measurementGraphWeekAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("week", "week", reader)
                }
                1 -> {
                    year = measurementGraphYearAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("year", "year", reader)
                }
                2 -> {
                    overall = measurementGraphOverallAdapter.fromJson(reader)
                              ?: throw Util.unexpectedNull("overall", "overall", reader)
                }
            }
        }
        reader.endObject()
        val weekNonNull = week
                          ?: throw Util.missingProperty("week", "week", reader)
        val yearNonNull = year
                          ?: throw Util.missingProperty("year", "year", reader)
        val overallNonNull = overall
                             ?: throw Util.missingProperty("overall", "overall", reader)

        return MeasurementGraphData(
            week = weekNonNull,
            year = yearNonNull,
            overall = overallNonNull
        )
    }

    /**
     * Writes all three members in fixed order; a null value throws instead of being written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MeasurementGraphData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("week")
        this.measurementGraphWeekAdapter.toJson(writer, value_.week)
        writer.name("year")
        this.measurementGraphYearAdapter.toJson(writer, value_.year)
        writer.name("overall")
        this.measurementGraphOverallAdapter.toJson(writer, value_.overall)
        writer.endObject()
    }
}
