/*
 * Converts FavoriteGraphData to and from JSON objects using Moshi's streaming reader and writer.
 * Keys are matched by their position in a fixed name table, and each field is decoded by one of a
 * few shared list or long adapters built once from the Moshi instance. fromJson fills local
 * variables and records in a bitmask which of the two timestamps it saw. It then either calls the
 * constructor directly or goes through a reflective default-argument constructor, which is looked
 * up on first use and cached. toJson writes every property under the same names and in the same
 * order as the table.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.ArrayList

/**
 * Holds only adapters, the name table and the cached constructor, so one instance can serve
 * repeated calls; the Moshi passed in is used only while the fields are initialised.
 */
class FavoriteGraphDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FavoriteGraphData>() {
  /**
   * The position of each name is the index that selectName returns, so this order must match the
   * branches in fromJson: "start" is 0 and "precipitationProbability3h" is 23. Inserting or moving
   * a name means renumbering every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "startLowResolution",
      "weatherIcon3hV2", "windDirection3h", "windSpeed3h", "sunrise", "sunset",
      "temperatureMin1h", "temperatureMax1h", "temperatureMean1h", "precipitation10m",
      "precipitation1h", "precipitationMin1h", "precipitationMax1h", "precipitationMin10m",
      "precipitationMax10m", "windSpeed1h", "windSpeed1hq10", "windSpeed1hq90",
      "gustSpeed1h", "gustSpeed1hq10", "gustSpeed1hq90", "sunshine1h",
      "precipitationProbability3h")

  /**
   * Built for the primitive long type and shared by start and startLowResolution, both read and
   * written as JSON numbers.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "start")

  /**
   * Shared by weatherIcon3hV2 and windDirection3h; fromJson turns a null result from it into an
   * error instead of storing it.
   */
  private val arrayListOfIntAdapter: JsonAdapter<ArrayList<Int>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Int::class.javaObjectType),
      emptySet(), "weatherIcon3hV2")

  /**
   * Non-null float list adapter used for windSpeed3h and for the temperature and precipitation
   * series at indexes 7 to 15; fromJson rejects a null result from it.
   */
  private val arrayListOfFloatAdapter: JsonAdapter<ArrayList<Float>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Float::class.javaObjectType),
      emptySet(), "windSpeed3h")

  /**
   * Reads and writes sunrise and sunset, the two lists of long values.
   */
  private val arrayListOfLongAdapter: JsonAdapter<ArrayList<Long>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Long::class.javaObjectType),
      emptySet(), "sunrise")

  /**
   * Reflective constructor cache, filled by the first fromJson call that reaches the mask path. It
   * is volatile so a value stored by one thread is seen by others; if two threads race, each looks
   * the constructor up and stores it.
   */
  @Volatile
  private var constructorRef: Constructor<FavoriteGraphData>? = null

  /**
   * Same element type as arrayListOfFloatAdapter but typed as nullable, so the fields at indexes
   * 16 to 23 may be JSON null or absent and an object is still produced.
   */
  private val nullableArrayListOfFloatAdapter: JsonAdapter<ArrayList<Float>?> =
      moshi.adapter<ArrayList<Float>?>(Types.newParameterizedType(ArrayList::class.java,
      Float::class.javaObjectType), emptySet(), "windSpeed1h")

  /**
   * Reads one JSON object. A required list that is absent ends in missingProperty, a required
   * field given as JSON null ends in unexpectedNull, and unknown keys are skipped. Duplicate keys
   * are not rejected: the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): FavoriteGraphData {
    // Both timestamps start at 0 only as placeholders; whether they were really read is tracked in
    // mask0, not by their value.
    var start: Long = 0L
    var startLowResolution: Long = 0L
    // Null here means "not seen yet". For indexes 2 to 15 it is checked after the loop; for
    // indexes 16 to 23 it is passed through unchanged.
    var weatherIcon3hV2: ArrayList<Int>? = null
    var windDirection3h: ArrayList<Int>? = null
    var windSpeed3h: ArrayList<Float>? = null
    var sunrise: ArrayList<Long>? = null
    var sunset: ArrayList<Long>? = null
    var temperatureMin1h: ArrayList<Float>? = null
    var temperatureMax1h: ArrayList<Float>? = null
    var temperatureMean1h: ArrayList<Float>? = null
    var precipitation10m: ArrayList<Float>? = null
    var precipitation1h: ArrayList<Float>? = null
    var precipitationMin1h: ArrayList<Float>? = null
    var precipitationMax1h: ArrayList<Float>? = null
    var precipitationMin10m: ArrayList<Float>? = null
    var precipitationMax10m: ArrayList<Float>? = null
    var windSpeed1h: ArrayList<Float>? = null
    var windSpeed1hq10: ArrayList<Float>? = null
    var windSpeed1hq90: ArrayList<Float>? = null
    var gustSpeed1h: ArrayList<Float>? = null
    var gustSpeed1hq10: ArrayList<Float>? = null
    var gustSpeed1hq90: ArrayList<Float>? = null
    var sunshine1h: ArrayList<Float>? = null
    var precipitationProbability3h: ArrayList<Float>? = null

    // A set bit marks a parameter that keeps its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is not in the table.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unknown key and skipValue consumes its
          // whole value, nested arrays or objects included, so the next hasNext sees the following
          // key.
          reader.skipValue()
        }
        0 -> {
          start = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
              reader)
          // Clears bit 0 to record that start was supplied; 1.inv() has every bit set except bit
          // 0.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          startLowResolution = this.longAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("startLowResolution", "startLowResolution", reader)
          // Clears bit 1 for startLowResolution; with both keys read, mask0 goes from -1 to -2 to
          // -4.
          mask0 = mask0 and 2.inv()
        }
        // Indexes 2 to 15 accept only a present array; an explicit null fails here, and the reader
        // is passed along for the error's location.
        2 -> {
          weatherIcon3hV2 = this.arrayListOfIntAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("weatherIcon3hV2", "weatherIcon3hV2", reader)
        }
        3 -> {
          windDirection3h = this.arrayListOfIntAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("windDirection3h", "windDirection3h", reader)
        }
        4 -> {
          windSpeed3h = this.arrayListOfFloatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("windSpeed3h", "windSpeed3h", reader)
        }
        5 -> {
          sunrise = this.arrayListOfLongAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sunrise", "sunrise", reader)
        }
        6 -> {
          sunset = this.arrayListOfLongAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sunset", "sunset", reader)
        }
        7 -> {
          temperatureMin1h = this.arrayListOfFloatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("temperatureMin1h", "temperatureMin1h", reader)
        }
        8 -> {
          temperatureMax1h = this.arrayListOfFloatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("temperatureMax1h", "temperatureMax1h", reader)
        }
        9 -> {
          temperatureMean1h = this.arrayListOfFloatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("temperatureMean1h", "temperatureMean1h", reader)
        }
        10 -> {
          precipitation10m = this.arrayListOfFloatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("precipitation10m", "precipitation10m", reader)
        }
        11 -> {
          precipitation1h = this.arrayListOfFloatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("precipitation1h", "precipitation1h", reader)
        }
        12 -> {
          precipitationMin1h = this.arrayListOfFloatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("precipitationMin1h",
                                  "precipitationMin1h", reader)
        }
        13 -> {
          precipitationMax1h = this.arrayListOfFloatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("precipitationMax1h",
                                  "precipitationMax1h", reader)
        }
        14 -> {
          precipitationMin10m = this.arrayListOfFloatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("precipitationMin10m",
                                  "precipitationMin10m", reader)
        }
        15 -> {
          precipitationMax10m = this.arrayListOfFloatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("precipitationMax10m",
                                  "precipitationMax10m", reader)
        }
        // Nullable fields need no check and no mask bit; an absent key and a JSON null both leave
        // the variable null.
        16 -> windSpeed1h = this.nullableArrayListOfFloatAdapter.fromJson(reader)
        17 -> windSpeed1hq10 = this.nullableArrayListOfFloatAdapter.fromJson(reader)
        18 -> windSpeed1hq90 = this.nullableArrayListOfFloatAdapter.fromJson(reader)
        19 -> gustSpeed1h = this.nullableArrayListOfFloatAdapter.fromJson(reader)
        20 -> gustSpeed1hq10 = this.nullableArrayListOfFloatAdapter.fromJson(reader)
        21 -> gustSpeed1hq90 = this.nullableArrayListOfFloatAdapter.fromJson(reader)
        22 -> sunshine1h = this.nullableArrayListOfFloatAdapter.fromJson(reader)
        23 -> precipitationProbability3h = this.nullableArrayListOfFloatAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    // The whole object is consumed before any missing-property check, so the checks below see
    // every key that was present, whatever order the keys came in.
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so this branch runs only when both start and
    // startLowResolution were read and the plain constructor can take every value. Example: JSON
    // without startLowResolution leaves mask0 at -2 and falls through to the reflective path
    // below.
    if (mask0 == -4) {
      @Suppress("UNCHECKED_CAST")
      return FavoriteGraphData(
          start = start,
          startLowResolution = startLowResolution,
          weatherIcon3hV2 = weatherIcon3hV2 ?: throw
          Util.missingProperty("weatherIcon3hV2", "weatherIcon3hV2", reader),
          windDirection3h = windDirection3h ?: throw
          Util.missingProperty("windDirection3h", "windDirection3h", reader),
          windSpeed3h = windSpeed3h ?: throw
          Util.missingProperty("windSpeed3h", "windSpeed3h", reader),
          sunrise = sunrise ?: throw Util.missingProperty("sunrise", "sunrise", reader),
          sunset = sunset ?: throw Util.missingProperty("sunset", "sunset", reader),
          temperatureMin1h = temperatureMin1h ?: throw
          Util.missingProperty("temperatureMin1h", "temperatureMin1h", reader),
          temperatureMax1h = temperatureMax1h ?: throw
          Util.missingProperty("temperatureMax1h", "temperatureMax1h", reader),
          temperatureMean1h = temperatureMean1h ?: throw
          Util.missingProperty("temperatureMean1h", "temperatureMean1h", reader),
          precipitation10m = precipitation10m ?: throw
          Util.missingProperty("precipitation10m", "precipitation10m", reader),
          precipitation1h = precipitation1h ?: throw
          Util.missingProperty("precipitation1h", "precipitation1h", reader),
          precipitationMin1h = precipitationMin1h ?: throw
          Util.missingProperty("precipitationMin1h", "precipitationMin1h", reader),
          precipitationMax1h = precipitationMax1h ?: throw
          Util.missingProperty("precipitationMax1h", "precipitationMax1h", reader),
          precipitationMin10m = precipitationMin10m ?: throw
          Util.missingProperty("precipitationMin10m", "precipitationMin10m", reader),
          precipitationMax10m = precipitationMax10m ?: throw
          Util.missingProperty("precipitationMax10m", "precipitationMax10m", reader),
          windSpeed1h = windSpeed1h,
          windSpeed1hq10 = windSpeed1hq10,
          windSpeed1hq90 = windSpeed1hq90,
          gustSpeed1h = gustSpeed1h,
          gustSpeed1hq10 = gustSpeed1hq10,
          gustSpeed1hq90 = gustSpeed1hq90,
          sunshine1h = sunshine1h,
          precipitationProbability3h = precipitationProbability3h
      )
    }

    // The parameter list is the two long timestamps, the 22 list properties in table order, an int
    // mask and the marker class. A change to FavoriteGraphData's primary constructor must be
    // mirrored here, or getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<FavoriteGraphData> = this.constructorRef ?:
    FavoriteGraphData::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, ArrayList::class.java, ArrayList::class.java,
        ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
        ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
        ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
        ArrayList::class.java, ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
        ArrayList::class.java, ArrayList::class.java, ArrayList::class.java, ArrayList::class.java,
        ArrayList::class.java, ArrayList::class.java, ArrayList::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // The constructor is stored only after a successful lookup, so a failed lookup is tried
      // again on the next call.
      this.constructorRef = it
    }
    // Arguments follow the constructor's parameter order: mask0 fills the int slot and the
    // trailing null fills the marker slot. Required lists are checked here as well, so a missing
    // list fails the same way on both paths.
    return localConstructor.newInstance(
        start,
        startLowResolution,
        weatherIcon3hV2 ?: throw Util.missingProperty("weatherIcon3hV2", "weatherIcon3hV2",
                                                      reader),
        windDirection3h ?: throw Util.missingProperty("windDirection3h", "windDirection3h",
                                                      reader),
        windSpeed3h ?: throw Util.missingProperty("windSpeed3h", "windSpeed3h", reader),
        sunrise ?: throw Util.missingProperty("sunrise", "sunrise", reader),
        sunset ?: throw Util.missingProperty("sunset", "sunset", reader),
        temperatureMin1h ?: throw Util.missingProperty("temperatureMin1h", "temperatureMin1h",
                                                       reader),
        temperatureMax1h ?: throw Util.missingProperty("temperatureMax1h", "temperatureMax1h",
                                                       reader),
        temperatureMean1h ?: throw Util.missingProperty("temperatureMean1h", "temperatureMean1h",
                                                        reader),
        precipitation10m ?: throw Util.missingProperty("precipitation10m", "precipitation10m",
                                                       reader),
        precipitation1h ?: throw Util.missingProperty("precipitation1h", "precipitation1h", reader),
        precipitationMin1h ?: throw Util.missingProperty("precipitationMin1h",
                                                         "precipitationMin1h", reader),
        precipitationMax1h ?: throw Util.missingProperty("precipitationMax1h",
                                                         "precipitationMax1h", reader),
        precipitationMin10m ?: throw Util.missingProperty("precipitationMin10m",
                                                          "precipitationMin10m", reader),
        precipitationMax10m ?: throw Util.missingProperty("precipitationMax10m",
                                                          "precipitationMax10m", reader),
        windSpeed1h,
        windSpeed1hq10,
        windSpeed1hq90,
        gustSpeed1h,
        gustSpeed1hq10,
        gustSpeed1hq90,
        sunshine1h,
        precipitationProbability3h,
        mask0,
        null
    )
  }

  /**
   * Accepts only a non-null value; callers that may pass null must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: FavoriteGraphData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 24 keys are written in the same order as the options table, required and nullable alike.
    writer.beginObject()
    writer.name("start")
    this.longAdapter.toJson(writer, value_.start)
    writer.name("startLowResolution")
    this.longAdapter.toJson(writer, value_.startLowResolution)
    writer.name("weatherIcon3hV2")
    this.arrayListOfIntAdapter.toJson(writer, value_.weatherIcon3hV2)
    writer.name("windDirection3h")
    this.arrayListOfIntAdapter.toJson(writer, value_.windDirection3h)
    writer.name("windSpeed3h")
    this.arrayListOfFloatAdapter.toJson(writer, value_.windSpeed3h)
    writer.name("sunrise")
    this.arrayListOfLongAdapter.toJson(writer, value_.sunrise)
    writer.name("sunset")
    this.arrayListOfLongAdapter.toJson(writer, value_.sunset)
    writer.name("temperatureMin1h")
    this.arrayListOfFloatAdapter.toJson(writer, value_.temperatureMin1h)
    writer.name("temperatureMax1h")
    this.arrayListOfFloatAdapter.toJson(writer, value_.temperatureMax1h)
    writer.name("temperatureMean1h")
    this.arrayListOfFloatAdapter.toJson(writer, value_.temperatureMean1h)
    writer.name("precipitation10m")
    this.arrayListOfFloatAdapter.toJson(writer, value_.precipitation10m)
    writer.name("precipitation1h")
    this.arrayListOfFloatAdapter.toJson(writer, value_.precipitation1h)
    writer.name("precipitationMin1h")
    this.arrayListOfFloatAdapter.toJson(writer, value_.precipitationMin1h)
    writer.name("precipitationMax1h")
    this.arrayListOfFloatAdapter.toJson(writer, value_.precipitationMax1h)
    writer.name("precipitationMin10m")
    this.arrayListOfFloatAdapter.toJson(writer, value_.precipitationMin10m)
    writer.name("precipitationMax10m")
    this.arrayListOfFloatAdapter.toJson(writer, value_.precipitationMax10m)
    writer.name("windSpeed1h")
    // The nullable adapter receives null values unchanged, so how they appear in the output
    // depends on the writer's handling of nulls.
    this.nullableArrayListOfFloatAdapter.toJson(writer, value_.windSpeed1h)
    writer.name("windSpeed1hq10")
    this.nullableArrayListOfFloatAdapter.toJson(writer, value_.windSpeed1hq10)
    writer.name("windSpeed1hq90")
    this.nullableArrayListOfFloatAdapter.toJson(writer, value_.windSpeed1hq90)
    writer.name("gustSpeed1h")
    this.nullableArrayListOfFloatAdapter.toJson(writer, value_.gustSpeed1h)
    writer.name("gustSpeed1hq10")
    this.nullableArrayListOfFloatAdapter.toJson(writer, value_.gustSpeed1hq10)
    writer.name("gustSpeed1hq90")
    this.nullableArrayListOfFloatAdapter.toJson(writer, value_.gustSpeed1hq90)
    writer.name("sunshine1h")
    this.nullableArrayListOfFloatAdapter.toJson(writer, value_.sunshine1h)
    writer.name("precipitationProbability3h")
    this.nullableArrayListOfFloatAdapter.toJson(writer, value_.precipitationProbability3h)
    writer.endObject()
  }

  /**
   * Capacity 39 is exactly the length of the result: 21 characters for "GeneratedJsonAdapter(", 17
   * for "FavoriteGraphData" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("FavoriteGraphData").append(')')
  }
}
