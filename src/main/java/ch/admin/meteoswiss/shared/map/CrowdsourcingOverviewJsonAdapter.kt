/*
 * Converts CrowdsourcingOverview to and from JSON objects for Moshi. fromJson reads the fields in
 * any order, matches each name against options and hands the value to a child adapter taken from
 * the Moshi instance at construction; unknown names are skipped. A bitmask records which of the
 * two defaulted fields, start and end, appeared. The adapter then calls either the primary
 * constructor or the Kotlin defaults constructor, which it looks up by reflection and caches in
 * constructorRef. toJson writes all five fields in a fixed order.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CrowdsourcingOverviewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CrowdsourcingOverview>() {
  /**
   * Cached reflective handle to the defaults constructor, looked up the first time an object lacks
   * start or end; volatile, so a handle stored by one thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<CrowdsourcingOverview>? = null

  /**
   * The name order fixes the indices that selectName returns: 0 start, 1 end, 2 highestSeverities,
   * 3 meldungen, 4 highlights, and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end",
      "highestSeverities", "meldungen", "highlights")

  /**
   * One primitive long adapter serves both start and end; a JSON null for either is rejected with
   * unexpectedNull.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "start")

  private val arrayListOfCrowdsourcingSeveritiesAdapter:
      JsonAdapter<ArrayList<CrowdsourcingSeverities>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
      CrowdsourcingSeverities::class.java), emptySet(), "highestSeverities")

  private val arrayListOfCrowdsourcingMeldungAdapter:
      JsonAdapter<ArrayList<CrowdsourcingMeldung>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
      CrowdsourcingMeldung::class.java), emptySet(), "meldungen")

  /**
   * Same element type as the meldungen adapter, but its result is kept even when null, because
   * highlights is nullable.
   */
  private val nullableArrayListOfCrowdsourcingMeldungAdapter:
      JsonAdapter<ArrayList<CrowdsourcingMeldung>?> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
      CrowdsourcingMeldung::class.java), emptySet(), "highlights")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CrowdsourcingOverview").append(')') }

  public override fun fromJson(reader: JsonReader): CrowdsourcingOverview {
    var start: Long = 0L
    var end: Long = 0L
    var highestSeverities: ArrayList<CrowdsourcingSeverities>? = null
    var meldungen: ArrayList<CrowdsourcingMeldung>? = null
    var highlights: ArrayList<CrowdsourcingMeldung>? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          start = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          end = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
          mask0 = mask0 and 2.inv()
        }
        // Required lists: an explicit JSON null fails here with unexpectedNull, while an absent
        // key is only noticed after the loop, through missingProperty.
        2 -> highestSeverities = arrayListOfCrowdsourcingSeveritiesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("highestSeverities", "highestSeverities", reader)
        3 -> meldungen = arrayListOfCrowdsourcingMeldungAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("meldungen", "meldungen", reader)
        4 -> highlights = nullableArrayListOfCrowdsourcingMeldungAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both start and end clears bits 0 and 1 of -1, which gives -4; any other value means
    // at least one of them was absent.
    if (mask0 == -4) {
      // All parameters with defaults are set, invoke the constructor directly
      return CrowdsourcingOverview(
          start = start,
          end = end,
          highestSeverities = highestSeverities ?: throw Util.missingProperty("highestSeverities",
              "highestSeverities", reader),
          meldungen = meldungen ?: throw Util.missingProperty("meldungen", "meldungen", reader),
          highlights = highlights
      )
    } else {
      // Some defaulted parameters are missing, use the synthetic defaults constructor
      val localConstructor: Constructor<CrowdsourcingOverview> = this.constructorRef ?:
          CrowdsourcingOverview::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, ArrayList::class.java, ArrayList::class.java,
          ArrayList::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask goes to the defaults constructor, where a set bit selects the declared default.
      // For example, with only start present mask0 is -2, so end becomes 0 and start keeps the
      // value read. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          start,
          end,
          highestSeverities ?: throw Util.missingProperty("highestSeverities",
              "highestSeverities", reader),
          meldungen ?: throw Util.missingProperty("meldungen", "meldungen", reader),
          highlights,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Emits every property, highlights included, in the order of options, using the same child
   * adapters as fromJson.
   */
  public override fun toJson(writer: JsonWriter, value_: CrowdsourcingOverview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    longAdapter.toJson(writer, value_.start)
    writer.name("end")
    longAdapter.toJson(writer, value_.end)
    writer.name("highestSeverities")
    arrayListOfCrowdsourcingSeveritiesAdapter.toJson(writer, value_.highestSeverities)
    writer.name("meldungen")
    arrayListOfCrowdsourcingMeldungAdapter.toJson(writer, value_.meldungen)
    writer.name("highlights")
    nullableArrayListOfCrowdsourcingMeldungAdapter.toJson(writer, value_.highlights)
    writer.endObject()
  }
}
