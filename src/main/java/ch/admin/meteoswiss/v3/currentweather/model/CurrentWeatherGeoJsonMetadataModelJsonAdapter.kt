/*
 * Reads and writes a JSON object whose one known key, "properties", is handed to the adapter for
 * the property model. fromJson skips unknown keys. It throws if "properties" is null or absent.
 * toJson always writes exactly that one key and rejects a null value.
 */
package ch.admin.meteoswiss.v3.currentweather.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CurrentWeatherGeoJsonMetadataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentWeatherGeoJsonMetadataModel>() {
  /**
   * selectName returns 0 for "properties" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("properties")

  private val currentWeatherGeoJsonPropertyModelAdapter:
      JsonAdapter<CurrentWeatherGeoJsonPropertyModel> =
      moshi.adapter(CurrentWeatherGeoJsonPropertyModel::class.java, emptySet(), "properties")

  override fun fromJson(reader: JsonReader): CurrentWeatherGeoJsonMetadataModel {
    var properties: CurrentWeatherGeoJsonPropertyModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here. If the key appears more than once, the last value
        // wins.
        0 -> properties = currentWeatherGeoJsonPropertyModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("properties", "properties", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This throw fires only if the key never appeared in the object.
    return CurrentWeatherGeoJsonMetadataModel(
        properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CurrentWeatherGeoJsonMetadataModel?) {
    if (value == null) {
      // The adapter itself is not null-safe. Nullable values need a nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("properties")
    currentWeatherGeoJsonPropertyModelAdapter.toJson(writer, value.properties)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CurrentWeatherGeoJsonMetadataModel)"
}
