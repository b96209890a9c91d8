/*
 * Converts UvInfo to and from JSON objects with Moshi. fromJson matches keys in any order against
 * a fixed name list, hands each value to a per-type adapter and clears bits in a mask for the
 * defaulted properties it reads. It then builds UvInfo directly or, if any default is needed,
 * through a defaults constructor found by reflection and cached. toJson writes all twelve keys in
 * one fixed order.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UvInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UvInfo>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon", "name",
      "uvIndexDay0", "uvIndexDay1", "uvIndex1000Day0", "uvIndex1000Day1", "uvIndex2000Day0",
      "uvIndex2000Day1", "uvIndex3000Day0", "uvIndex3000Day1", "zoomLevel")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Adapter for the boxed Int type, used for the eight UV index fields that may hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "uvIndexDay0")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "zoomLevel")

  /**
   * Defaults constructor, looked up on the first fromJson call that needs it and reused
   * afterwards; volatile so other threads see the stored reference, and a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UvInfo>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("UvInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): UvInfo {
    // Placeholders for lat, lon and zoomLevel; if a key is absent, its mask bit stays set and the
    // defaults constructor replaces the placeholder with the declared default.
    var lat: Double? = 0.0
    var lon: Double? = 0.0
    var name: String? = null
    var uvIndexDay0: Int? = null
    var uvIndexDay1: Int? = null
    var uvIndex1000Day0: Int? = null
    var uvIndex1000Day1: Int? = null
    var uvIndex2000Day0: Int? = null
    var uvIndex2000Day1: Int? = null
    var uvIndex3000Day0: Int? = null
    var uvIndex3000Day1: Int? = null
    var zoomLevel: Int? = 0
    // A cleared bit marks a property with a default value that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    // A key that appears twice is read twice, and the later value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a defaulted property throws rather than leaving its bit set, so an
          // explicit null never falls back to the default.
          lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
          mask0 = mask0 and 2.inv()
        }
        // name has no mask bit: a JSON null fails here, and an absent key fails later at
        // construction.
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // The UV index fields have no mask bit, so a JSON null and an absent key both leave them
        // null.
        3 -> uvIndexDay0 = nullableIntAdapter.fromJson(reader)
        4 -> uvIndexDay1 = nullableIntAdapter.fromJson(reader)
        5 -> uvIndex1000Day0 = nullableIntAdapter.fromJson(reader)
        6 -> uvIndex1000Day1 = nullableIntAdapter.fromJson(reader)
        7 -> uvIndex2000Day0 = nullableIntAdapter.fromJson(reader)
        8 -> uvIndex2000Day1 = nullableIntAdapter.fromJson(reader)
        9 -> uvIndex3000Day0 = nullableIntAdapter.fromJson(reader)
        10 -> uvIndex3000Day1 = nullableIntAdapter.fromJson(reader)
        11 -> {
          zoomLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoomLevel",
              "zoomLevel", reader)
          mask0 = mask0 and 0x800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2052 is -1 with bits 0, 1 and 11 cleared (-1 - 1 - 2 - 2048), so lat, lon and zoomLevel
    // were all read. If zoomLevel is missing, mask0 ends as -4 and the defaults constructor is
    // used instead.
    if (mask0 == -2052) {
      // All defaulted properties were present, so the primary constructor can be used.
      return UvInfo(
          lat = lat as Double,
          lon = lon as Double,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          uvIndexDay0 = uvIndexDay0,
          uvIndexDay1 = uvIndexDay1,
          uvIndex1000Day0 = uvIndex1000Day0,
          uvIndex1000Day1 = uvIndex1000Day1,
          uvIndex2000Day0 = uvIndex2000Day0,
          uvIndex2000Day1 = uvIndex2000Day1,
          uvIndex3000Day0 = uvIndex3000Day0,
          uvIndex3000Day1 = uvIndex3000Day1,
          zoomLevel = zoomLevel as Int
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing values.
    val localConstructor: Constructor<UvInfo> = this.constructorRef
        ?: UvInfo::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 tells the synthetic constructor which parameters take their defaults, and the trailing
    // null fills its marker parameter.
    return localConstructor.newInstance(
        lat,
        lon,
        name ?: throw Util.missingProperty("name", "name", reader),
        uvIndexDay0,
        uvIndexDay1,
        uvIndex1000Day0,
        uvIndex1000Day1,
        uvIndex2000Day0,
        uvIndex2000Day1,
        uvIndex3000Day0,
        uvIndex3000Day1,
        zoomLevel,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: UvInfo?) {
    // A null UvInfo is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lon")
    doubleAdapter.toJson(writer, value_.lon)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("uvIndexDay0")
    nullableIntAdapter.toJson(writer, value_.uvIndexDay0)
    writer.name("uvIndexDay1")
    nullableIntAdapter.toJson(writer, value_.uvIndexDay1)
    writer.name("uvIndex1000Day0")
    nullableIntAdapter.toJson(writer, value_.uvIndex1000Day0)
    writer.name("uvIndex1000Day1")
    nullableIntAdapter.toJson(writer, value_.uvIndex1000Day1)
    writer.name("uvIndex2000Day0")
    nullableIntAdapter.toJson(writer, value_.uvIndex2000Day0)
    writer.name("uvIndex2000Day1")
    nullableIntAdapter.toJson(writer, value_.uvIndex2000Day1)
    writer.name("uvIndex3000Day0")
    nullableIntAdapter.toJson(writer, value_.uvIndex3000Day0)
    writer.name("uvIndex3000Day1")
    nullableIntAdapter.toJson(writer, value_.uvIndex3000Day1)
    writer.name("zoomLevel")
    intAdapter.toJson(writer, value_.zoomLevel)
    writer.endObject()
  }
}
