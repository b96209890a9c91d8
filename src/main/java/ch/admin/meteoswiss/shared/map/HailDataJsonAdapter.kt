/*
 * Converts HailData to and from JSON objects with the keys data, start and end. fromJson reads
 * keys in any order, skips unknown names and tracks in a bitmask which defaulted fields were read.
 * That mask chooses between the direct constructor and the reflective Kotlin defaults constructor.
 * toJson always writes all three keys.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.ArrayList

@Suppress("ClassName")
class HailDataJsonAdapter(moshi: Moshi) : JsonAdapter<HailData>() {
	private val options: JsonReader.Options =
		JsonReader.Options.of("data", "start", "end")

	private val arrayListOfHailPointAdapter: JsonAdapter<ArrayList<HailPoint>> =
		moshi.adapter<ArrayList<HailPoint>>(Types.newParameterizedType(ArrayList::class.java,
			HailPoint::class.java), emptySet(), "data")

	/**
	 * This adapter serves end as well as start.
	 */
	private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
		emptySet(), "start")

	/**
	 * Holds the defaults constructor once the first reflective lookup has found it.
	 */
	@Volatile
	private var constructorRef: Constructor<HailData>? = null

	/**
	 * 30 = 21 characters for GeneratedJsonAdapter( + 8 for HailData + 1 for the closing
	 * parenthesis.
	 */
	override fun toString(): String = buildString(30) {
		append("GeneratedJsonAdapter(").append("HailData").append(')') }

	override fun fromJson(reader: JsonReader): HailData {
		var data_: ArrayList<HailPoint>? = null
		var start: Long? = 0L
		var end: Long? = 0L
		// Set bits mark parameters left to their defaults: reading start (index 1) clears 2, and
		// reading end (index 2) clears 4.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// data has no default: a null value throws here, and a missing key throws
				// missingProperty below.
				0 -> data_ = arrayListOfHailPointAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("data_", "data", reader)
				1 -> {
					start = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
						reader)
					mask0 = mask0 and 2.inv()
				}
				2 -> {
					end = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
					mask0 = mask0 and 4.inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffff9 is -1 with the bit values 2 and 4 cleared, meaning both start and end were
		// read. A body containing only data leaves mask0 at -1, so start and end both default to 0
		// on the reflective path.
		return if (mask0 == 0xfffffff9.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			HailData(
				data = data_ ?: throw Util.missingProperty("data_", "data", reader),
				start = start!!,
				end = end!!
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName")
			val localConstructor: Constructor<HailData> =
				this.constructorRef ?: HailData::class.java.getDeclaredConstructor(
					ArrayList::class.java,
					Long::class.javaPrimitiveType,
					Long::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			localConstructor.newInstance(
				data_ ?: throw Util.missingProperty("data_", "data", reader),
				start,
				end,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: HailData?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("data")
		arrayListOfHailPointAdapter.toJson(writer, value.data)
		writer.name("start")
		longAdapter.toJson(writer, value.start)
		writer.name("end")
		longAdapter.toJson(writer, value.end)
		writer.endObject()
	}
}
