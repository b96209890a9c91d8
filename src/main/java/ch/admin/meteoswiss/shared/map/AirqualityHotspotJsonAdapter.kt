/*
 * Maps an AirqualityHotspot to and from a JSON object with the keys stationId, lat, lon, value and
 * overThreshold. fromJson reads the keys in any order and records in a bit mask which of the four
 * fields that have defaults were present. If all four were present it calls the plain constructor.
 * Otherwise it calls a defaults constructor, found once by reflection and then cached. toJson
 * always writes all five keys in one fixed order.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AirqualityHotspotJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AirqualityHotspot>() {
  /**
   * selectName returns the position of a key in this list (stationId 0 up to overThreshold 4), or
   * -1 for any other key, so the branch numbers in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stationId", "lat", "lon",
      "value", "overThreshold")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stationId")

  /**
   * This one Float adapter serves lat, lon and value.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "lat")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "overThreshold")

  @Volatile
  private var constructorRef: Constructor<AirqualityHotspot>? = null

  /**
   * 39 is the exact length of GeneratedJsonAdapter(AirqualityHotspot): 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AirqualityHotspot").append(')')
  }

  override fun fromJson(reader: JsonReader): AirqualityHotspot {
    var stationId: String? = null
    var lat: Float? = 0.0f
    var lon: Float? = 0.0f
    var value: Float? = 0.0f
    var overThreshold: Boolean? = false
    // A set bit tells the defaults constructor to use the declared default for that parameter. Bit
    // 0 (stationId) is never cleared. Bits 1 to 4 are cleared as lat, lon, value and overThreshold
    // are read, and a repeated key just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here, while an absent stationId is only caught once the
          // object has been read.
          stationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stationId",
              "stationId", reader)
        }
        1 -> {
          lat = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          lon = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          value = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          overThreshold = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("overThreshold",
              "overThreshold", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, which means every field with a default was read.
    // The placeholder values 0.0f and false are then never used.
    if (mask0 == 0xffffffe1.toInt()) {
      return AirqualityHotspot(
        stationId = stationId ?: throw Util.missingProperty("stationId", "stationId", reader),
        lat = lat!!,
        lon = lon!!,
        value = value!!,
        overThreshold = overThreshold!!
      )
    }
    // Example: JSON with only stationId, lat and lon leaves the mask at 0xfffffff9. Its set bits 3
    // and 4 make value and overThreshold take their defaults, and the placeholders passed for them
    // are ignored. The signature is the five fields, then the int mask, then a marker parameter,
    // which receives null.
    val localConstructor: Constructor<AirqualityHotspot> = this.constructorRef ?:
        AirqualityHotspot::class.java.getDeclaredConstructor(String::class.java,
        Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
        Float::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        stationId ?: throw Util.missingProperty("stationId", "stationId", reader),
        lat,
        lon,
        value,
        overThreshold,
        mask0,
        null
    )
  }

  /**
   * A null value is refused here rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: AirqualityHotspot?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stationId")
    stringAdapter.toJson(writer, value_.stationId)
    writer.name("lat")
    floatAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    floatAdapter.toJson(writer, value_.lon)
    writer.name("value")
    floatAdapter.toJson(writer, value_.value)
    writer.name("overThreshold")
    booleanAdapter.toJson(writer, value_.overThreshold)
    writer.endObject()
  }
}
