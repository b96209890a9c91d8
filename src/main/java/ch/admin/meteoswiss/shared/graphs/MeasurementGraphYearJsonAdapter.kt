/*
 * Converts a MeasurementGraphYear to and from a JSON object with twenty-five keys, each holding
 * one MeasurementGraphParameterData. Keys are matched by index against a fixed options table, and
 * every value goes through a single shared nested adapter. All fields are held in locals, and the
 * result is built once the closing brace has been read. Writing walks the same twenty-five keys in
 * table order. Absent keys produce null fields and unknown keys are dropped, so the input may
 * carry extra keys.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeasurementGraphYearJsonAdapter(moshi: Moshi) : JsonAdapter<MeasurementGraphYear>() {
  /**
   * Each entry's index equals its when branch value. For example, "foehn1d" is the seventeenth
   * entry, so selectName returns 16 and fromJson stores the value in foehn1d. Reordering or
   * inserting entries requires renumbering every later branch. toJson spells the names separately,
   * so a renamed key must be changed in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("temperatureMean1d", "temperatureNorm1d",
      "temperatureMin1d", "temperatureMax1d", "temperatureMinOverall1d", "temperatureMaxOverall1d",
      "precipitationSum1d", "sunshineSum1d", "sunshinePossible1d", "windMean1d", "windGust1d",
      "pressureQFEMean1d", "humidityMean1d", "snowNew1d", "snowTotal1d", "globalStrahlung1d",
      "foehn1d", "hasel1d", "birke1d", "graeser1d", "esche1d", "erle1d", "eiche1d", "buche1d",
      "autoSnow1d")

  /**
   * All twenty-five properties share this adapter because they have the same type.
   * "temperatureMean1d" is only the field name given to Moshi's lookup and does not limit which
   * fields use the adapter.
   */
  private val nullableMeasurementGraphParameterDataAdapter:
      JsonAdapter<MeasurementGraphParameterData?> =
      moshi.adapter(MeasurementGraphParameterData::class.java, emptySet(), "temperatureMean1d")

  /**
   * Reads the fields in whatever order the JSON lists them. With
   * {"snowNew1d":{...},"snowNew1d":{...}}, index 13 is hit twice and the second value replaces the
   * first.
   */
  override fun fromJson(reader: JsonReader): MeasurementGraphYear {
    // Locals start null, so a key missing from the input leaves its property null instead of
    // causing a failure.
    var temperatureMean1d: MeasurementGraphParameterData? = null
    var temperatureNorm1d: MeasurementGraphParameterData? = null
    var temperatureMin1d: MeasurementGraphParameterData? = null
    var temperatureMax1d: MeasurementGraphParameterData? = null
    var temperatureMinOverall1d: MeasurementGraphParameterData? = null
    var temperatureMaxOverall1d: MeasurementGraphParameterData? = null
    var precipitationSum1d: MeasurementGraphParameterData? = null
    var sunshineSum1d: MeasurementGraphParameterData? = null
    var sunshinePossible1d: MeasurementGraphParameterData? = null
    var windMean1d: MeasurementGraphParameterData? = null
    var windGust1d: MeasurementGraphParameterData? = null
    var pressureQFEMean1d: MeasurementGraphParameterData? = null
    var humidityMean1d: MeasurementGraphParameterData? = null
    var snowNew1d: MeasurementGraphParameterData? = null
    var snowTotal1d: MeasurementGraphParameterData? = null
    var globalStrahlung1d: MeasurementGraphParameterData? = null
    var foehn1d: MeasurementGraphParameterData? = null
    var hasel1d: MeasurementGraphParameterData? = null
    var birke1d: MeasurementGraphParameterData? = null
    var graeser1d: MeasurementGraphParameterData? = null
    var esche1d: MeasurementGraphParameterData? = null
    var erle1d: MeasurementGraphParameterData? = null
    var eiche1d: MeasurementGraphParameterData? = null
    var buche1d: MeasurementGraphParameterData? = null
    var autoSnow1d: MeasurementGraphParameterData? = null
    // Requires the reader to be at the start of an object. An array, string or null there makes it
    // throw before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // A matched name is consumed and its index returned. Any other name yields -1 without being
      // consumed, which is why the -1 branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> temperatureMean1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        1 -> temperatureNorm1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        2 -> temperatureMin1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        3 -> temperatureMax1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        4 -> temperatureMinOverall1d =
            nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        5 -> temperatureMaxOverall1d =
            nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        6 -> precipitationSum1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        7 -> sunshineSum1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        8 -> sunshinePossible1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        9 -> windMean1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        10 -> windGust1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        11 -> pressureQFEMean1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        12 -> humidityMean1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        13 -> snowNew1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        14 -> snowTotal1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        15 -> globalStrahlung1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        16 -> foehn1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        17 -> hasel1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        18 -> birke1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        19 -> graeser1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        20 -> esche1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        21 -> erle1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        22 -> eiche1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        23 -> buche1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        24 -> autoSnow1d = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including nested objects. If the reader's failOnUnknown is set,
          // skipping throws instead, which turns an unknown key into an error.
          reader.skipValue()
        }
      }
    }
    // Matches the beginObject above. hasNext became false at the closing brace, and this call
    // consumes it, leaving the reader positioned after the object for the caller.
    reader.endObject()
    // Every argument is named, so reordering the properties of MeasurementGraphYear cannot
    // silently swap fields here.
    return MeasurementGraphYear(
        temperatureMean1d = temperatureMean1d,
        temperatureNorm1d = temperatureNorm1d,
        temperatureMin1d = temperatureMin1d,
        temperatureMax1d = temperatureMax1d,
        temperatureMinOverall1d = temperatureMinOverall1d,
        temperatureMaxOverall1d = temperatureMaxOverall1d,
        precipitationSum1d = precipitationSum1d,
        sunshineSum1d = sunshineSum1d,
        sunshinePossible1d = sunshinePossible1d,
        windMean1d = windMean1d,
        windGust1d = windGust1d,
        pressureQFEMean1d = pressureQFEMean1d,
        humidityMean1d = humidityMean1d,
        snowNew1d = snowNew1d,
        snowTotal1d = snowTotal1d,
        globalStrahlung1d = globalStrahlung1d,
        foehn1d = foehn1d,
        hasel1d = hasel1d,
        birke1d = birke1d,
        graeser1d = graeser1d,
        esche1d = esche1d,
        erle1d = erle1d,
        eiche1d = eiche1d,
        buche1d = buche1d,
        autoSnow1d = autoSnow1d
    )
  }

  /**
   * Emits all twenty-five names in the fixed order below, whether or not the fields are null. Null
   * fields are passed to the nested adapter as they are.
   */
  override fun toJson(writer: JsonWriter, value: MeasurementGraphYear?) {
    if (value == null) {
      // Only the container itself must be non-null. Wrapping this adapter with nullSafe() lets
      // callers write a null year as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name call must be followed by exactly one value write before the next name; the paired
    // lines below keep to that rule.
    writer.beginObject()
    writer.name("temperatureMean1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.temperatureMean1d)
    writer.name("temperatureNorm1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.temperatureNorm1d)
    writer.name("temperatureMin1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.temperatureMin1d)
    writer.name("temperatureMax1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.temperatureMax1d)
    writer.name("temperatureMinOverall1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.temperatureMinOverall1d)
    writer.name("temperatureMaxOverall1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.temperatureMaxOverall1d)
    writer.name("precipitationSum1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.precipitationSum1d)
    writer.name("sunshineSum1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.sunshineSum1d)
    writer.name("sunshinePossible1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.sunshinePossible1d)
    writer.name("windMean1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.windMean1d)
    writer.name("windGust1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.windGust1d)
    writer.name("pressureQFEMean1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.pressureQFEMean1d)
    writer.name("humidityMean1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.humidityMean1d)
    writer.name("snowNew1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.snowNew1d)
    writer.name("snowTotal1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.snowTotal1d)
    writer.name("globalStrahlung1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.globalStrahlung1d)
    writer.name("foehn1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.foehn1d)
    writer.name("hasel1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.hasel1d)
    writer.name("birke1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.birke1d)
    writer.name("graeser1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.graeser1d)
    writer.name("esche1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.esche1d)
    writer.name("erle1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.erle1d)
    writer.name("eiche1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.eiche1d)
    writer.name("buche1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.buche1d)
    writer.name("autoSnow1d")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.autoSnow1d)
    writer.endObject()
  }

  /**
   * Identifies this adapter in logs and error output only.
   */
  override fun toString(): String = "GeneratedJsonAdapter(MeasurementGraphYear)"
}
