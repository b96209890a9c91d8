/*
 * Converts a MeasurementGraphWeek to and from a JSON object whose eighteen keys each hold one
 * MeasurementGraphParameterData value. Reading matches each key against a fixed options table and
 * hands each value to one shared nested adapter. The result is built only after the whole object
 * has been read. Writing emits the same eighteen keys in the table's order. Any key may be absent,
 * which leaves that field null.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeasurementGraphWeekJsonAdapter(moshi: Moshi) : JsonAdapter<MeasurementGraphWeek>() {
  /**
   * The position of a name in this list is the number selectName returns, so the order must match
   * the when branches in fromJson. Inserting a name in the middle shifts every later index: adding
   * one before windMean1h would send its value, index 3, to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("temperatureMean1h", "sunshineSum1h",
      "precipitationSum1h", "windMean1h", "windGust1h", "windDirection1h", "pressureQFEMean1h",
      "humidityMean1h", "globalStrahlung1h", "foehn1h", "hasel1h", "birke1h", "graeser1h",
      "esche1h", "erle1h", "eiche1h", "buche1h", "autoSnow1h")

  /**
   * One adapter serves all eighteen fields because they share a type. The third argument is the
   * field name given to Moshi's lookup; it names the first field, but every field uses this
   * adapter. The nullable type lets results be null and lets null fields be passed to toJson.
   */
  private val nullableMeasurementGraphParameterDataAdapter:
      JsonAdapter<MeasurementGraphParameterData?> =
      moshi.adapter(MeasurementGraphParameterData::class.java, emptySet(), "temperatureMean1h")

  /**
   * Reads one JSON object. For example, {"windMean1h":{...},"x":1} fills windMean1h through index
   * 3, drops x, and leaves the other seventeen fields null. A repeated key overwrites the earlier
   * value, so the last one wins.
   */
  override fun fromJson(reader: JsonReader): MeasurementGraphWeek {
    // Each field starts null and stays null unless its key appears, so missing keys need no extra
    // handling.
    var temperatureMean1h: MeasurementGraphParameterData? = null
    var sunshineSum1h: MeasurementGraphParameterData? = null
    var precipitationSum1h: MeasurementGraphParameterData? = null
    var windMean1h: MeasurementGraphParameterData? = null
    var windGust1h: MeasurementGraphParameterData? = null
    var windDirection1h: MeasurementGraphParameterData? = null
    var pressureQFEMean1h: MeasurementGraphParameterData? = null
    var humidityMean1h: MeasurementGraphParameterData? = null
    var globalStrahlung1h: MeasurementGraphParameterData? = null
    var foehn1h: MeasurementGraphParameterData? = null
    var hasel1h: MeasurementGraphParameterData? = null
    var birke1h: MeasurementGraphParameterData? = null
    var graeser1h: MeasurementGraphParameterData? = null
    var esche1h: MeasurementGraphParameterData? = null
    var erle1h: MeasurementGraphParameterData? = null
    var eiche1h: MeasurementGraphParameterData? = null
    var buche1h: MeasurementGraphParameterData? = null
    var autoSnow1h: MeasurementGraphParameterData? = null
    // Throws if the next token is not the start of an object, so the caller must position the
    // reader at the object's opening brace.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes a name that matches the table and returns its index. A name that
      // matches nothing is left unread and yields -1.
      when (reader.selectName(options)) {
        0 -> temperatureMean1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        1 -> sunshineSum1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        2 -> precipitationSum1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        3 -> windMean1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        4 -> windGust1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        5 -> windDirection1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        6 -> pressureQFEMean1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        7 -> humidityMean1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        8 -> globalStrahlung1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        9 -> foehn1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        10 -> hasel1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        11 -> birke1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        12 -> graeser1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        13 -> esche1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        14 -> erle1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        15 -> eiche1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        16 -> buche1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        17 -> autoSnow1h = nullableMeasurementGraphParameterDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is consumed first because the value can only be skipped once the reader is
          // past its name. A nested object or array is skipped whole. If the reader has
          // failOnUnknown set, skipping throws instead.
          reader.skipValue()
        }
      }
    }
    // The loop stops at the closing brace because hasNext is false there, and this call consumes
    // it. The object is built only after this, so truncated input throws before any result exists.
    reader.endObject()
    // Named arguments tie each local to its property, so the constructor's parameter order does
    // not matter here.
    return MeasurementGraphWeek(
        temperatureMean1h = temperatureMean1h,
        sunshineSum1h = sunshineSum1h,
        precipitationSum1h = precipitationSum1h,
        windMean1h = windMean1h,
        windGust1h = windGust1h,
        windDirection1h = windDirection1h,
        pressureQFEMean1h = pressureQFEMean1h,
        humidityMean1h = humidityMean1h,
        globalStrahlung1h = globalStrahlung1h,
        foehn1h = foehn1h,
        hasel1h = hasel1h,
        birke1h = birke1h,
        graeser1h = graeser1h,
        esche1h = esche1h,
        erle1h = erle1h,
        eiche1h = eiche1h,
        buche1h = buche1h,
        autoSnow1h = autoSnow1h
    )
  }

  /**
   * Writes every key in table order with its nested value, including fields that are null. Only a
   * null MeasurementGraphWeek itself is rejected.
   */
  override fun toJson(writer: JsonWriter, value: MeasurementGraphWeek?) {
    if (value == null) {
      // A null top-level value throws instead of being written as JSON null. Callers that may hold
      // null should wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("temperatureMean1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.temperatureMean1h)
    writer.name("sunshineSum1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.sunshineSum1h)
    writer.name("precipitationSum1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.precipitationSum1h)
    writer.name("windMean1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.windMean1h)
    writer.name("windGust1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.windGust1h)
    writer.name("windDirection1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.windDirection1h)
    writer.name("pressureQFEMean1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.pressureQFEMean1h)
    writer.name("humidityMean1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.humidityMean1h)
    writer.name("globalStrahlung1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.globalStrahlung1h)
    writer.name("foehn1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.foehn1h)
    writer.name("hasel1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.hasel1h)
    writer.name("birke1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.birke1h)
    writer.name("graeser1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.graeser1h)
    writer.name("esche1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.esche1h)
    writer.name("erle1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.erle1h)
    writer.name("eiche1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.eiche1h)
    writer.name("buche1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.buche1h)
    writer.name("autoSnow1h")
    nullableMeasurementGraphParameterDataAdapter.toJson(writer, value.autoSnow1h)
    writer.endObject()
  }

  /**
   * A fixed label for debugging output; it plays no part in reading or writing.
   */
  override fun toString(): String = "GeneratedJsonAdapter(MeasurementGraphWeek)"
}
