/*
 * Converts the property model to and from a JSON object with a single "smnTime" number. Unknown
 * keys are skipped, a null or absent smnTime throws, and toJson writes only that key.
 */
package ch.admin.meteoswiss.v3.currentweather.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CurrentWeatherGeoJsonPropertyModelJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentWeatherGeoJsonPropertyModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("smnTime")

  /**
   * Looking up the primitive long type gives an adapter for plain JSON numbers. It is this
   * adapter's fromJson call that can return null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "smnTime")

  override fun fromJson(reader: JsonReader): CurrentWeatherGeoJsonPropertyModel {
    var smnTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here. Repeated keys keep the last value.
        0 -> smnTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smnTime",
            "smnTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This throw fires only if the key never appeared in the object.
    return CurrentWeatherGeoJsonPropertyModel(
        smnTime = smnTime ?: throw Util.missingProperty("smnTime", "smnTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CurrentWeatherGeoJsonPropertyModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("smnTime")
    longAdapter.toJson(writer, value.smnTime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CurrentWeatherGeoJsonPropertyModel)"
}
