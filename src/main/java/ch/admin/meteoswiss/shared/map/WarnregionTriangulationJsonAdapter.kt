/*
 * Reads and writes WarnregionTriangulation as a JSON object with the keys v, i, r, l, cX, cY and
 * p. Moshi looks up this adapter because the class is annotated @JsonClass(generateAdapter =
 * true). fromJson accepts keys in any order, rejects an explicit null for every field except p,
 * and records in a bit mask which of the defaulted Int fields it read. If all four were read, it
 * calls the primary constructor directly; otherwise it calls the Kotlin default-argument
 * constructor through reflection, so missing fields take their declared default of 0.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WarnregionTriangulationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WarnregionTriangulation>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, so
     * reordering these strings means reordering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("v", "i", "r", "l", "cX", "cY", "p")

    /**
     * The v and i fields share this adapter; its elements are boxed Integer because a list cannot
     * hold primitives.
     */
    private val arrayListOfIntAdapter: JsonAdapter<ArrayList<Int>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
        Int::class.javaObjectType), emptySet(), "v")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "r")

    /**
     * Only p may be null or absent, so fromJson stores its result without a null check.
     */
    private val nullableArrayListOfIntAdapter: JsonAdapter<ArrayList<Int>?> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
        Int::class.javaObjectType), emptySet(), "p")

    @Volatile
    private var constructorRef: Constructor<WarnregionTriangulation>? = null

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(WarnregionTriangulation)") }

    override fun fromJson(reader: JsonReader): WarnregionTriangulation {
        // The defaulted fields start at 0, so their !! in the direct-constructor branch always
        // sees a value.
        var r: Int? = 0
        var l: Int? = 0
        var cX: Int? = 0
        var cY: Int? = 0
        var v: ArrayList<Int>? = null
        var i: ArrayList<Int>? = null
        var p: ArrayList<Int>? = null
        // With all bits set, every defaulted parameter would take its default; reading r, l, cX or
        // cY clears bit 2, 3, 4 or 5, which matches that field's position among the constructor
        // parameters.
        var mask: Int = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    v = arrayListOfIntAdapter.fromJson(reader)
                    if (v == null) {
                        // v and i have no default, so an explicit null here is an error, as is a
                        // missing key after the loop.
                        throw Util.unexpectedNull("v", "v", reader)
                    }
                }
                1 -> {
                    i = arrayListOfIntAdapter.fromJson(reader)
                    if (i == null) {
                        throw Util.unexpectedNull("i", "i", reader)
                    }
                }
                2 -> {
                    r = intAdapter.fromJson(reader)
                    if (r == null) {
                        throw Util.unexpectedNull("r", "r", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    l = intAdapter.fromJson(reader)
                    if (l == null) {
                        throw Util.unexpectedNull("l", "l", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    cX = intAdapter.fromJson(reader)
                    if (cX == null) {
                        throw Util.unexpectedNull("cX", "cX", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    cY = intAdapter.fromJson(reader)
                    if (cY == null) {
                        throw Util.unexpectedNull("cY", "cY", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                // p is stored as read, null included, and clears no bit because it has no default.
                6 -> p = nullableArrayListOfIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xffffffc3 has every bit set except bits 2 to 5, so this branch runs only when r, l, cX
        // and cY were all present. For example, input with only r and l leaves mask 0xfffffff3, so
        // the reflective path runs and cX and cY become 0.
        if (mask == 0xffffffc3.toInt()) {
            if (v == null) {
                throw Util.missingProperty("v", "v", reader)
            } else {
                if (i == null) {
                    throw Util.missingProperty("i", "i", reader)
                } else {
                    return WarnregionTriangulation(v!!, i!!, r!!, l!!, cX!!, cY!!, p)
                }
            }
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The default-argument constructor takes the seven fields, then the mask as an
                // int, then a marker parameter, which is why the lookup lists an extra Int and
                // Util.DEFAULT_CONSTRUCTOR_MARKER.
                constructorRef = WarnregionTriangulation::class.java.getDeclaredConstructor(ArrayList::class.java,
                    ArrayList::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, ArrayList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            if (v == null) {
                throw Util.missingProperty("v", "v", reader)
            } else {
                if (i == null) {
                    throw Util.missingProperty("i", "i", reader)
                } else {
                    // For each bit still set in mask, the constructor ignores the passed value and
                    // uses the declared default; the trailing null fills the marker slot.
                    return constructorRef.newInstance(v, i, r, l, cX, cY, p, mask, null)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: WarnregionTriangulation?) {
        if (value == null) {
    	    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    	}
        // All seven keys are written; whether a null p appears in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("v")
        this.arrayListOfIntAdapter.toJson(writer, value.v)
        writer.name("i")
        this.arrayListOfIntAdapter.toJson(writer, value.i)
        writer.name("r")
        this.intAdapter.toJson(writer, value.r)
        writer.name("l")
        this.intAdapter.toJson(writer, value.l)
        writer.name("cX")
        this.intAdapter.toJson(writer, value.cX)
        writer.name("cY")
        this.intAdapter.toJson(writer, value.cY)
        writer.name("p")
        this.nullableArrayListOfIntAdapter.toJson(writer, value.p)
        writer.endObject()
    }
}
