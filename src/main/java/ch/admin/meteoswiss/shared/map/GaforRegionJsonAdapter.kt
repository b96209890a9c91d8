/*
 * Converts GaforRegion to and from JSON objects with the keys v, l, r and h. fromJson reads keys
 * in any order, skips unknown ones and records in a bitmask which defaulted fields appeared. It
 * then calls either the primary constructor or the Kotlin defaults constructor, which it finds by
 * reflection and caches. toJson always writes all four keys.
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
class GaforRegionJsonAdapter(moshi: Moshi) : JsonAdapter<GaforRegion>() {
	/**
	 * selectName returns a key's position in this list, and the when branches in fromJson match on
	 * that position.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("v", "l", "r", "h")

	private val arrayListOfIntAdapter: JsonAdapter<ArrayList<Int>> =
		moshi.adapter<ArrayList<Int>>(Types.newParameterizedType(ArrayList::class.java, Int::class.javaObjectType),
			emptySet(), "v")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
		emptySet(), "l")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
		emptySet(), "r")

	/**
	 * Caches the defaults constructor after the first lookup; a race between threads only repeats
	 * the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<GaforRegion>? = null

	/**
	 * The capacity 33 is the exact length: 21 characters for GeneratedJsonAdapter(, 11 for
	 * GaforRegion and 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(33) {
		append("GeneratedJsonAdapter(").append("GaforRegion").append(')') }

	override fun fromJson(reader: JsonReader): GaforRegion {
		var v: ArrayList<Int>? = null
		var l: Int? = 0
		var r: String? = null
		var h: Int? = 0
		// Every bit starts set, and a set bit at a parameter's index makes the defaults
		// constructor use that parameter's default. Reading l (index 1) clears bit value 2, and
		// reading h (index 3) clears 8.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null throws here and in every other branch, whether or not the
				// field has a default.
				0 -> v = arrayListOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("v", "v", reader)
				1 -> {
					l = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("l", "l", reader)
					mask0 = mask0 and 2.inv()
				}
				2 -> r = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("r", "r", reader)
				3 -> {
					h = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("h", "h", reader)
					mask0 = mask0 and 8.inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Reading both l and h gives -1 & ~2 & ~8 = 0xfffffff5. If only l appears, mask0 is
		// 0xfffffffd, so bit 8 stays set and h becomes 0 through the reflective path.
		return if (mask0 == 0xfffffff5.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			GaforRegion(
				v = v ?: throw Util.missingProperty("v", "v", reader),
				l = l!!,
				r = r ?: throw Util.missingProperty("r", "r", reader),
				h = h!!
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName")
			val localConstructor: Constructor<GaforRegion> =
				this.constructorRef ?: GaforRegion::class.java.getDeclaredConstructor(
					ArrayList::class.java,
					Int::class.javaPrimitiveType,
					String::class.java,
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			localConstructor.newInstance(
				v ?: throw Util.missingProperty("v", "v", reader),
				l,
				r ?: throw Util.missingProperty("r", "r", reader),
				h,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: GaforRegion?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("v")
		arrayListOfIntAdapter.toJson(writer, value.v)
		writer.name("l")
		intAdapter.toJson(writer, value.l)
		writer.name("r")
		stringAdapter.toJson(writer, value.r)
		writer.name("h")
		intAdapter.toJson(writer, value.h)
		writer.endObject()
	}
}
