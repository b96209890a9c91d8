/*
 * Reads and writes FavoriteMountain objects as JSON objects with six keys, using one string
 * adapter for the five text fields and one int adapter for height. fromJson collects each field
 * into a local and uses a bit mask to track whether height, the one defaulted parameter, was
 * present. It then builds the object either through the plain constructor or through the defaults
 * constructor, which is found by reflection and cached in constructorRef. toJson always writes all
 * six keys in a fixed order.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoriteMountainJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteMountain>() {
  /**
   * The key order here fixes the indexes that selectName returns (0 is name, up to 5 for type), so
   * the when branches below depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "plz", "warningRegion",
      "height", "distance", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
      "height")

  /**
   * Holds the defaults constructor, looked up on the first fromJson call that lacks height and
   * reused afterwards; being volatile, a reference stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<FavoriteMountain>? = null

  override fun fromJson(reader: JsonReader): FavoriteMountain {
    var name: String? = null
    var plz: String? = null
    var warningRegion: String? = null
    var height = 0
    var distance: String? = null
    var type: String? = null

    reader.beginObject()
    // All bits set means every defaulted parameter still takes its default; reading such a
    // parameter clears its own bit.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          // A JSON null for a non-null field fails here at once with unexpectedNull, while an
          // absent key is only caught after the loop by missingProperty.
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          plz = stringAdapter.fromJson(reader)
          if (plz == null) {
            throw Util.unexpectedNull("plz", "plz", reader)
          }
        }
        2 -> {
          warningRegion = stringAdapter.fromJson(reader)
          if (warningRegion == null) {
            throw Util.unexpectedNull("warningRegion", "warningRegion", reader)
          }
        }
        3 -> {
          height = intAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("height", "height", reader)
          // Height is the fourth constructor parameter (index 3), so bit 3 is cleared: -1 becomes
          // 0xFFFFFFF7.
          mask = mask and 0xFFFFFFF7.toInt()
        }
        4 -> {
          distance = stringAdapter.fromJson(reader)
          if (distance == null) {
            throw Util.unexpectedNull("distance", "distance", reader)
          }
        }
        5 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when height was read. Without height the mask stays -1, and the reflective
    // path lets the constructor supply the default height, ignoring the local 0.
    if (mask == 0xFFFFFFF7.toInt()) {
      // All parameters with defaults are set, invoke the constuctor directly
      return FavoriteMountain(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          plz = plz ?: throw Util.missingProperty("plz", "plz", reader),
          warningRegion = warningRegion ?: throw Util.missingProperty("warningRegion",
              "warningRegion", reader),
          height = height,
          distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FavoriteMountain> = this.constructorRef ?:
          FavoriteMountain::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields still throw missingProperty here; the mask tells the constructor which
      // parameters to default, and a null fills the marker slot.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          plz ?: throw Util.missingProperty("plz", "plz", reader),
          warningRegion ?: throw Util.missingProperty("warningRegion", "warningRegion", reader),
          height,
          distance ?: throw Util.missingProperty("distance", "distance", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          mask,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FavoriteMountain?) {
    // Writing null is refused; callers must wrap the adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("plz")
    stringAdapter.toJson(writer, value_.plz)
    writer.name("warningRegion")
    stringAdapter.toJson(writer, value_.warningRegion)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("distance")
    stringAdapter.toJson(writer, value_.distance)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * The capacity 38 is the exact length: 21 characters for "GeneratedJsonAdapter(", 16 for the
   * type name and 1 for ')'.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FavoriteMountain").append(')')
  }
}
