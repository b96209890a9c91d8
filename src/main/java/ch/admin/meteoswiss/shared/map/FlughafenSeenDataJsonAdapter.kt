/*
 * Maps FlughafenSeenData to and from a JSON object with the required keys lake and airport. Both
 * keys use one adapter for a HashMap of String to ArrayList of WarningEntry. That adapter is built
 * from a parameterized type so Moshi can resolve the nested element type. The constructor has no
 * defaulted parameters, so fromJson needs no mask or reflection: it reads both maps, skips other
 * keys and calls the constructor directly.
 */
package ch.admin.meteoswiss.shared.map

import java.util.ArrayList
import java.util.HashMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FlughafenSeenDataJsonAdapter(moshi: Moshi) : JsonAdapter<FlughafenSeenData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lake", "airport")

  private val hashMapOfStringArrayListOfWarningEntryAdapter:
      JsonAdapter<HashMap<String, ArrayList<WarningEntry>>> =
      moshi.adapter(Types.newParameterizedType(HashMap::class.java, String::class.java,
      Types.newParameterizedType(ArrayList::class.java, WarningEntry::class.java)), setOf(), "lake")

  override fun fromJson(reader: JsonReader): FlughafenSeenData {
    var lake: HashMap<String, ArrayList<WarningEntry>>? = null
    var airport: HashMap<String, ArrayList<WarningEntry>>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws unexpectedNull; if the key appears twice, the later map
          // replaces the earlier one.
          lake = hashMapOfStringArrayListOfWarningEntryAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("lake", "lake", reader)
        }
        1 -> {
          airport = hashMapOfStringArrayListOfWarningEntryAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("airport", "airport", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either map is absent, missingProperty is thrown, but only after the whole object has been
    // consumed.
    return FlughafenSeenData(
        lake = lake ?: throw Util.missingProperty("lake", "lake", reader),
        airport = airport ?: throw Util.missingProperty("airport", "airport", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlughafenSeenData?) {
    // Writing null is refused; use nullSafe() for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lake")
    hashMapOfStringArrayListOfWarningEntryAdapter.toJson(writer, value_.lake)
    writer.name("airport")
    hashMapOfStringArrayListOfWarningEntryAdapter.toJson(writer, value_.airport)
    writer.endObject()
  }

  /**
   * 39 = 21 for the prefix + 17 for "FlughafenSeenData" + 1 for ')'.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FlughafenSeenData").append(')')
  }
}
