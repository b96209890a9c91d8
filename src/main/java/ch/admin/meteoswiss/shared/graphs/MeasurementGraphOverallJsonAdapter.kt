/*
 * Converts MeasurementGraphOverall to and from a JSON object whose keys equal the property names.
 * One Moshi adapter for MeasurementGraphParameterData serves all fifteen properties, because they
 * share that type. fromJson matches each key against a fixed name table and stores the parsed
 * value in a local variable, then calls the constructor once at the end. toJson writes the same
 * fifteen keys in the same order.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only during construction, to obtain the nested adapter.
 */
class MeasurementGraphOverallJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeasurementGraphOverall>() {
    /**
     * The position of each name is the index that selectName returns in fromJson. Reordering this
     * list without renumbering the when branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("temperatureMeanMonth", "temperatureNormMonth",
        "temperatureMinMonth", "temperatureMaxMonth", "windMonth", "sunshineSumMonth",
        "sunshineNormMonth", "sunshineMinMonth", "sunshineMaxMonth", "pressureQFEMonth",
        "precipitationSumMonth", "precipitationNormMonth", "precipitationMinMonth",
        "precipitationMaxMonth", "humidityMonth")

    /**
     * A single adapter is shared for every property. The name passed last is only the field label
     * Moshi receives for this lookup, even though the adapter is also used for the other fourteen
     * keys.
     */
    private val nullableMeasurementGraphParameterDataAdapter: JsonAdapter<MeasurementGraphParameterData?> =
        moshi.adapter(MeasurementGraphParameterData::class.java, emptySet(),
            "temperatureMeanMonth")

    /**
     * Reads exactly one JSON object and returns a new instance. Keys may arrive in any order.
     */
    override fun fromJson(reader: JsonReader): MeasurementGraphOverall {
        // beginObject fails unless the reader is positioned at the start of an object.
        reader.beginObject()
        // Every local starts as null, so any key absent from the JSON leaves its property null.
        var temperatureMeanMonth: MeasurementGraphParameterData? = null
        var temperatureNormMonth: MeasurementGraphParameterData? = null
        var temperatureMinMonth: MeasurementGraphParameterData? = null
        var temperatureMaxMonth: MeasurementGraphParameterData? = null
        var windMonth: MeasurementGraphParameterData? = null
        var sunshineSumMonth: MeasurementGraphParameterData? = null
        var sunshineNormMonth: MeasurementGraphParameterData? = null
        var sunshineMinMonth: MeasurementGraphParameterData? = null
        var sunshineMaxMonth: MeasurementGraphParameterData? = null
        var pressureQFEMonth: MeasurementGraphParameterData? = null
        var precipitationSumMonth: MeasurementGraphParameterData? = null
        var precipitationNormMonth: MeasurementGraphParameterData? = null
        var precipitationMinMonth: MeasurementGraphParameterData? = null
        var precipitationMaxMonth: MeasurementGraphParameterData? = null
        var humidityMonth: MeasurementGraphParameterData? = null
        // If a key appears twice, the later value overwrites the earlier one, because each branch
        // simply reassigns its variable.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 if the key is not in the table.
            // For example, "windMonth" yields 4.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are ignored rather than rejected. Both the name and its whole
                    // value, including nested objects, are consumed so the loop stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> temperatureMeanMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                1 -> temperatureNormMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                2 -> temperatureMinMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                3 -> temperatureMaxMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                4 -> windMonth = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                5 -> sunshineSumMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                6 -> sunshineNormMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                7 -> sunshineMinMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                8 -> sunshineMaxMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                9 -> pressureQFEMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                10 -> precipitationSumMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                11 -> precipitationNormMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                12 -> precipitationMinMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                13 -> precipitationMaxMonth =
                    nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
                14 -> humidityMonth = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for whatever
        // reads next.
        reader.endObject()
        // Arguments are positional and must follow the constructor's parameter order.
        return MeasurementGraphOverall(temperatureMeanMonth, temperatureNormMonth,
            temperatureMinMonth, temperatureMaxMonth, windMonth, sunshineSumMonth,
            sunshineNormMonth, sunshineMinMonth, sunshineMaxMonth, pressureQFEMonth,
            precipitationSumMonth, precipitationNormMonth, precipitationMinMonth,
            precipitationMaxMonth, humidityMonth)
    }

    /**
     * Writes all fifteen keys on every call, including those whose value is null. How a null value
     * appears in the output is left to the nested adapter and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: MeasurementGraphOverall?) {
        // A null top-level value is refused. Callers that need to write null must wrap this
        // adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        // Keys are written in the same order as the options table.
        writer.beginObject()
        writer.name("temperatureMeanMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.temperatureMeanMonth)
        writer.name("temperatureNormMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.temperatureNormMonth)
        writer.name("temperatureMinMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.temperatureMinMonth)
        writer.name("temperatureMaxMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.temperatureMaxMonth)
        writer.name("windMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.windMonth)
        writer.name("sunshineSumMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.sunshineSumMonth)
        writer.name("sunshineNormMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.sunshineNormMonth)
        writer.name("sunshineMinMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.sunshineMinMonth)
        writer.name("sunshineMaxMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.sunshineMaxMonth)
        writer.name("pressureQFEMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.pressureQFEMonth)
        writer.name("precipitationSumMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.precipitationSumMonth)
        writer.name("precipitationNormMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.precipitationNormMonth)
        writer.name("precipitationMinMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.precipitationMinMonth)
        writer.name("precipitationMaxMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.precipitationMaxMonth)
        writer.name("humidityMonth")
        nullableMeasurementGraphParameterDataAdapter.toJson(writer, value_.humidityMonth)
        writer.endObject()
    }

    /**
     * Gives a fixed label that identifies this adapter when it is printed.
     */
    override fun toString(): String {
        // The capacity 45 matches the label's length: "GeneratedJsonAdapter" is 20 characters, the
        // two parentheses add 2, and "MeasurementGraphOverall" adds 23.
        return buildString(45) { append("GeneratedJsonAdapter(MeasurementGraphOverall)") }
    }
}
