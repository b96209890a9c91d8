/*
 * Converts FavoriteWeatherstation to and from a JSON object with the keys name, identifier, height
 * and distance. fromJson reads each key through a shared string or int adapter and skips unknown
 * keys. It also records in a bit mask whether height, the only defaulted parameter, appeared. It
 * then calls the plain constructor, or the defaults constructor found by reflection and kept in
 * constructorRef. toJson always writes all four keys.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoriteWeatherstationJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteWeatherstation>() {
  /**
   * selectName returns the position of the key in this list, so branches 0 to 3 depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "identifier",
      "height", "distance")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
      "height")

  /**
   * Filled by the first reflective lookup; the lookup runs again only while this is still null.
   */
  @Volatile
  private var constructorRef: Constructor<FavoriteWeatherstation>? = null

  override fun fromJson(reader: JsonReader): FavoriteWeatherstation {
    var name: String? = null
    var identifier: String? = null
    var height = 0
    var distance: String? = null

    reader.beginObject()
    // Starts with every bit set, meaning every defaulted parameter uses its default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          identifier = stringAdapter.fromJson(reader)
          if (identifier == null) {
            throw Util.unexpectedNull("identifier", "identifier", reader)
          }
        }
        2 -> {
          height = intAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("height", "height", reader)
          // Height is parameter index 2, so bit 2 is cleared: -1 becomes 0xFFFFFFFB.
          mask = mask and 0xFFFFFFFB.toInt()
        }
        3 -> {
          distance = stringAdapter.fromJson(reader)
          if (distance == null) {
            throw Util.unexpectedNull("distance", "distance", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, which keeps the reader aligned on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when height was present. For input without height the mask is still -1, and the
    // else branch passes it on so height falls back to 0.
    if (mask == 0xFFFFFFFB.toInt()) {
      // All parameters with defaults are set, invoke the constuctor directly
      return FavoriteWeatherstation(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          identifier = identifier ?: throw Util.missingProperty("identifier", "identifier",
              reader),
          height = height,
          distance = distance ?: throw Util.missingProperty("distance", "distance", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FavoriteWeatherstation> = this.constructorRef ?:
          FavoriteWeatherstation::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The arguments follow the order of the looked-up signature: four properties, then the mask,
      // then null for the marker.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
          height,
          distance ?: throw Util.missingProperty("distance", "distance", reader),
          mask,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FavoriteWeatherstation?) {
    // Null values are rejected; wrapping with nullSafe() is the caller's job.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("distance")
    stringAdapter.toJson(writer, value_.distance)
    writer.endObject()
  }

  /**
   * 44 = 21 characters of prefix + 22 for "FavoriteWeatherstation" + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FavoriteWeatherstation").append(')')
  }
}
