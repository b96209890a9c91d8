/*
 * Converts between JSON objects and HomescreenGraphData, which holds a start value plus nine float
 * lists, using Moshi. Reading walks the object's names once, matches each one against options by
 * index, and decodes it with one of two delegate adapters obtained from the Moshi instance at
 * construction; unknown names are skipped. After the object closes, all nine lists must be
 * present. The start value may be missing, and then a reflective constructor, looked up once and
 * cached in constructorRef, lets the class default apply. Writing emits all ten names in a fixed
 * order through the same delegates.
 */
package ch.admin.meteoswiss.shared.graphs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomescreenGraphDataJsonAdapter(moshi: Moshi) : JsonAdapter<HomescreenGraphData>() {

  @Volatile private var constructorRef: Constructor<HomescreenGraphData>? = null

  /**
   * selectName returns a name's position in this list, so the order here must match the branch
   * numbers in fromJson: start is 0, temperatureMin1h is 1, and so on through precipitationMax10m
   * at 9. Reordering one without the other sends values to the wrong property.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "start",
          "temperatureMin1h",
          "temperatureMax1h",
          "temperatureMean1h",
          "precipitationMean1h",
          "precipitationMin1h",
          "precipitationMax1h",
          "precipitation10m",
          "precipitationMin10m",
          "precipitationMax10m",
      )

  /**
   * Asks Moshi for the primitive long adapter; the last argument is the property name Moshi puts
   * in its error messages.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "start")

  /**
   * One adapter for ArrayList with boxed Float elements serves all nine list properties, so the
   * name given here is only the first of the names it handles.
   */
  private val arrayListOfFloatAdapter: JsonAdapter<ArrayList<Float>> =
      moshi.adapter(
          Types.newParameterizedType(
                  ArrayList::class.java,
                  Float::class.javaObjectType,
              ),
          emptySet(),
          "temperatureMin1h",
      )

  override fun toString(): String = "GeneratedJsonAdapter(HomescreenGraphData)"

  /**
   * Consumes the whole object before checking for missing properties, so a missing list is
   * reported only after endObject has run.
   */
  override fun fromJson(reader: JsonReader): HomescreenGraphData {
    reader.beginObject()
    var start = 0L
    // Bit 0 is cleared once "start" has been read; otherwise its default value is used.
    var mask0 = -1
    // Each list stays null until its name is read, and a null after the loop means the name never
    // appeared. If a name repeats, the later value replaces the earlier one.
    var temperatureMin1h: java.util.ArrayList<Float>? = null
    var temperatureMax1h: java.util.ArrayList<Float>? = null
    var temperatureMean1h: java.util.ArrayList<Float>? = null
    var precipitationMean1h: java.util.ArrayList<Float>? = null
    var precipitationMin1h: java.util.ArrayList<Float>? = null
    var precipitationMax1h: java.util.ArrayList<Float>? = null
    var precipitation10m: java.util.ArrayList<Float>? = null
    var precipitationMin10m: java.util.ArrayList<Float>? = null
    var precipitationMax10m: java.util.ArrayList<Float>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for any property is rejected at once through unexpectedNull
          // instead of falling back to a default.
          start =
              longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
          // -2 has every bit set except bit 0, which marks start as supplied; when start is absent
          // the mask stays -1, with all bits set.
          mask0 = -2
        }

        1 ->
            temperatureMin1h =
                arrayListOfFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "temperatureMin1h",
                        "temperatureMin1h",
                        reader,
                    )

        2 ->
            temperatureMax1h =
                arrayListOfFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "temperatureMax1h",
                        "temperatureMax1h",
                        reader,
                    )

        3 ->
            temperatureMean1h =
                arrayListOfFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "temperatureMean1h",
                        "temperatureMean1h",
                        reader,
                    )

        4 ->
            precipitationMean1h =
                arrayListOfFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "precipitationMean1h",
                        "precipitationMean1h",
                        reader,
                    )

        5 ->
            precipitationMin1h =
                arrayListOfFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "precipitationMin1h",
                        "precipitationMin1h",
                        reader,
                    )

        6 ->
            precipitationMax1h =
                arrayListOfFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "precipitationMax1h",
                        "precipitationMax1h",
                        reader,
                    )

        7 ->
            precipitation10m =
                arrayListOfFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "precipitation10m",
                        "precipitation10m",
                        reader,
                    )

        8 ->
            precipitationMin10m =
                arrayListOfFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "precipitationMin10m",
                        "precipitationMin10m",
                        reader,
                    )

        9 ->
            precipitationMax10m =
                arrayListOfFloatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "precipitationMax10m",
                        "precipitationMax10m",
                        reader,
                    )

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once start has been read, every argument is known, so the plain constructor is called
    // without reflection; input that carries all ten names always takes this path.
    if (mask0 == -2) {
      return HomescreenGraphData(
          start = start,
          temperatureMin1h = temperatureMin1h ?: throw Util.missingProperty("temperatureMin1h", "temperatureMin1h", reader),
          temperatureMax1h = temperatureMax1h ?: throw Util.missingProperty("temperatureMax1h", "temperatureMax1h", reader),
          temperatureMean1h = temperatureMean1h ?: throw Util.missingProperty("temperatureMean1h", "temperatureMean1h", reader),
          precipitationMean1h = precipitationMean1h ?: throw Util.missingProperty("precipitationMean1h", "precipitationMean1h", reader),
          precipitationMin1h = precipitationMin1h ?: throw Util.missingProperty("precipitationMin1h", "precipitationMin1h", reader),
          precipitationMax1h = precipitationMax1h ?: throw Util.missingProperty("precipitationMax1h", "precipitationMax1h", reader),
          precipitation10m = precipitation10m ?: throw Util.missingProperty("precipitation10m", "precipitation10m", reader),
          precipitationMin10m = precipitationMin10m ?: throw Util.missingProperty("precipitationMin10m", "precipitationMin10m", reader),
          precipitationMax10m = precipitationMax10m ?: throw Util.missingProperty("precipitationMax10m", "precipitationMax10m", reader),
      )
    }
    // "start" was absent: use the synthetic constructor so the class default applies.
    val localConstructor: Constructor<HomescreenGraphData> =
        this.constructorRef
            ?: HomescreenGraphData::class
                .java
                .getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                .also { this.constructorRef = it }
    // The ten values are passed by position, followed by the mask and a null for the marker
    // parameter. In a Kotlin synthetic constructor, a set mask bit tells it to use the default for
    // that parameter, so with mask0 at -1, start gets the class default and the local start, still
    // 0, is ignored. A missing list still throws before the call is made.
    return localConstructor.newInstance(
        start,
        temperatureMin1h ?: throw Util.missingProperty("temperatureMin1h", "temperatureMin1h", reader),
        temperatureMax1h ?: throw Util.missingProperty("temperatureMax1h", "temperatureMax1h", reader),
        temperatureMean1h ?: throw Util.missingProperty("temperatureMean1h", "temperatureMean1h", reader),
        precipitationMean1h ?: throw Util.missingProperty("precipitationMean1h", "precipitationMean1h", reader),
        precipitationMin1h ?: throw Util.missingProperty("precipitationMin1h", "precipitationMin1h", reader),
        precipitationMax1h ?: throw Util.missingProperty("precipitationMax1h", "precipitationMax1h", reader),
        precipitation10m ?: throw Util.missingProperty("precipitation10m", "precipitation10m", reader),
        precipitationMin10m ?: throw Util.missingProperty("precipitationMin10m", "precipitationMin10m", reader),
        precipitationMax10m ?: throw Util.missingProperty("precipitationMax10m", "precipitationMax10m", reader),
        mask0,
        null,
    )
  }

  /**
   * Writes every one of the ten properties, in the same order as options, so the output always
   * carries each name that fromJson requires.
   */
  override fun toJson(writer: JsonWriter, value: HomescreenGraphData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("start")
    longAdapter.toJson(writer, value.start)
    writer.name("temperatureMin1h")
    arrayListOfFloatAdapter.toJson(writer, value.temperatureMin1h)
    writer.name("temperatureMax1h")
    arrayListOfFloatAdapter.toJson(writer, value.temperatureMax1h)
    writer.name("temperatureMean1h")
    arrayListOfFloatAdapter.toJson(writer, value.temperatureMean1h)
    writer.name("precipitationMean1h")
    arrayListOfFloatAdapter.toJson(writer, value.precipitationMean1h)
    writer.name("precipitationMin1h")
    arrayListOfFloatAdapter.toJson(writer, value.precipitationMin1h)
    writer.name("precipitationMax1h")
    arrayListOfFloatAdapter.toJson(writer, value.precipitationMax1h)
    writer.name("precipitation10m")
    arrayListOfFloatAdapter.toJson(writer, value.precipitation10m)
    writer.name("precipitationMin10m")
    arrayListOfFloatAdapter.toJson(writer, value.precipitationMin10m)
    writer.name("precipitationMax10m")
    arrayListOfFloatAdapter.toJson(writer, value.precipitationMax10m)
    writer.endObject()
  }
}
