package ch.admin.meteoswiss.shared.graphs

import unnamed.EmptySet
import unnamed.Errors
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.StringDecoder
import unnamed.Util

/**
 * Reads and writes MeasurementGraphData. All three members are required, and none has a default.
 */
class MeasurementGraphDataJsonAdapter(moshi: Moshi) : JsonAdapter<MeasurementGraphData>() {

    private val options: JsonReader.Options = JsonReader.Options.a("week", "year", "overall")

    private val measurementGraphWeekAdapter: JsonAdapter<MeasurementGraphWeek> = moshi.a(MeasurementGraphWeek::class.java, EmptySet.a,
            "week")

    private val measurementGraphYearAdapter: JsonAdapter<MeasurementGraphYear> = moshi.a(MeasurementGraphYear::class.java, EmptySet.a,
            "year")

    private val measurementGraphOverallAdapter: JsonAdapter<MeasurementGraphOverall> = moshi.a(MeasurementGraphOverall::class.java, EmptySet.a,
            "overall")

    override fun toString(): String {
        return StringDecoder.build(42, "GeneratedJsonAdapter(MeasurementGraphData)")
    }

    /**
     * Fails if any of week, year or overall is absent, or is an explicit JSON null.
     */
    override fun fromJson(reader: JsonReader): MeasurementGraphData {
        var week: MeasurementGraphWeek? = null
        var year: MeasurementGraphYear? = null
        var overall: MeasurementGraphOverall? = null
        reader.b1()
        while (reader.hasNext()) {
            // A repeated key keeps its last value. Each branch hands its nested object to that
            // member's own adapter.
            when (reader.x(options)) {
                -1 -> {
                    reader.C()
                    reader.J()
                }
                0 -> {
                    week = measurementGraphWeekAdapter.fromJson(reader)
                           ?: throw Util.l("week", "week", reader)
                }
                1 -> {
                    year = measurementGraphYearAdapter.fromJson(reader)
                           ?: throw Util.l("year", "year", reader)
                }
                2 -> {
                    overall = measurementGraphOverallAdapter.fromJson(reader)
                              ?: throw Util.l("overall", "overall", reader)
                }
            }
        }
        reader.D0()
        // Absence is only detected here, after the whole object has been read. The loop alone
        // cannot detect it.
        val weekNonNull = week
                          ?: throw Util.f("week", "week", reader)
        val yearNonNull = year
                          ?: throw Util.f("year", "year", reader)
        val overallNonNull = overall
                             ?: throw Util.f("overall", "overall", reader)

        return MeasurementGraphData(
            week = weekNonNull,
            year = yearNonNull,
            overall = overallNonNull
        )
    }

    override fun toJson(writer: JsonWriter, value_: MeasurementGraphData?) {
        if (value_ == null) {
            Errors.fail("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        // Always writes all three keys, in options order.
        writer.e()
        writer.t("week")
        this.measurementGraphWeekAdapter.toJson(writer, value_.week)
        writer.t("year")
        this.measurementGraphYearAdapter.toJson(writer, value_.year)
        writer.t("overall")
        this.measurementGraphOverallAdapter.toJson(writer, value_.overall)
        writer.r()
    }
}
