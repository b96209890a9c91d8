/*
 * Reads and writes SovBcm objects for Moshi, using one nullable string adapter for both fields.
 * fromJson walks the object's keys, records in a bit mask which fields appeared, and skips unknown
 * keys with their values. When both keys appeared it calls the primary constructor. Otherwise it
 * looks up the default-argument constructor once, caches it, and passes the mask so that unset
 * fields take their defaults.
 */
package ch.admin.meteoswiss.sovbcm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SovBcmJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SovBcm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sov", "bcm")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "sov")

  @Volatile
  private var constructorRef: Constructor<SovBcm>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("SovBcm").append(')') }

  override fun fromJson(reader: JsonReader): SovBcm {
    var sov: String? = null
    var bcm: String? = null
    // Every bit starts set. Clearing bit 0 marks sov as read and clearing bit 1 marks bcm, so -1
    // means neither key appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sov = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          bcm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were read. An explicit JSON null
    // still counts as present.
    if (mask0 == 0xfffffffc.toInt()) {
      return SovBcm(
        sov = sov,
        bcm = bcm
      )
    }
    // Set bits in the mask tell this constructor which parameters take their declared default. Two
    // threads may both look it up on first use, and either result works.
    val localConstructor = constructorRef ?:
        SovBcm::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
      sov,
      bcm,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SovBcm?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sov")
    nullableStringAdapter.toJson(writer, value_.sov)
    writer.name("bcm")
    nullableStringAdapter.toJson(writer, value_.bcm)
    writer.endObject()
  }
}
