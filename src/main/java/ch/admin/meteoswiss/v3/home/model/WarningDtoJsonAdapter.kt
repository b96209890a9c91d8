/*
 * Reads and writes WarningDto as a JSON object of ten members. The five members that have
 * constructor defaults (warnType, warnLevel, validFrom, validTo, outlook) each clear a bit in
 * mask0 when read. ordering is required and non-null, while text, htmlText, altitude and urls may
 * be absent or null. If every defaulted member was seen, fromJson calls the normal constructor.
 * Otherwise it uses the Kotlin defaults constructor, found once by reflection and cached in
 * constructorRef, so absent members get WarningDto's declared defaults. toJson writes all ten
 * members in the same order.
 */
package ch.admin.meteoswiss.v3.home.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class WarningDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WarningDto>() {

    /**
     * Each name's position is the index that selectName returns in fromJson, so reordering this
     * list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(WarnType, WarnLevel, Ordering, Text, HtmlText, Altitude, ValidFrom, ValidTo, Outlook, Urls)

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), WarnType)

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), Ordering)

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), Text)

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), ValidFrom)

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), Outlook)

    /**
     * The element type is the boxed Integer because a parameterized type cannot hold a primitive.
     */
    private val nullableArrayListOfIntAdapter: JsonAdapter<ArrayList<Int>?> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Int::class.javaObjectType), emptySet(), Urls)

    /**
     * Volatile makes a constructor stored by one thread visible to the others; a race only means
     * the lookup runs more than once.
     */
    @Volatile
    private var constructorRef: Constructor<WarningDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WarningDto)"

    /**
     * The defaulted locals start at their declared default values, so the direct constructor call
     * below always has a value to pass. A JSON null for a non-null member throws unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): WarningDto {
        var warnType: Int? = 0
        var warnLevel: Int? = 0
        var ordering: String? = null
        var text: String? = null
        var htmlText: String? = null
        var altitude: String? = null
        var validFrom: Long? = 0L
        var validTo: Long? = 0L
        var outlook: Boolean? = false
        var urls: ArrayList<Int>? = null

        // Bits are numbered by constructor parameter position: bit 0 is warnType, 1 warnLevel, 6
        // validFrom, 7 validTo and 8 outlook. Bits 2 to 5 and bit 9 are never cleared, because
        // those parameters have no defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    warnType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnType", WarnType, reader)
                    mask0 = mask0 and 0xfffffffe.toUInt().toInt()
                }

                1 -> {
                    warnLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnLevel", WarnLevel, reader)
                    mask0 = mask0 and 0xfffffffd.toUInt().toInt()
                }

                // ordering clears no bit, since its parameter has no default; if it is absent,
                // that is reported after the loop.
                2 -> ordering = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ordering", Ordering, reader)
                3 -> text = nullableStringAdapter.fromJson(reader)
                4 -> htmlText = nullableStringAdapter.fromJson(reader)
                5 -> altitude = nullableStringAdapter.fromJson(reader)
                6 -> {
                    validFrom = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFrom", ValidFrom, reader)
                    mask0 = mask0 and 0xffffffbf.toUInt().toInt()
                }

                7 -> {
                    validTo = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validTo", ValidTo, reader)
                    mask0 = mask0 and 0xffffff7f.toUInt().toInt()
                }

                8 -> {
                    outlook = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("outlook", Outlook, reader)
                    mask0 = mask0 and 0xfffffeff.toUInt().toInt()
                }

                // An absent urls member or a JSON null leaves urls null, which WarningDto accepts.
                9 -> urls = nullableArrayListOfIntAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Some defaulted properties were absent, so use the synthetic defaults constructor
        if (mask0 != -0x1c4) {
            // Clearing all five bits gives -1 & ~(1+2+64+128+256) = -452, which is -0x1c4. For
            // {"ordering":"a","warnLevel":3} only bit 1 is cleared, so mask0 is -3 and this path
            // runs. warnType, validFrom, validTo and outlook then take 0, 0, 0 and false. The
            // looked-up signature is the ten properties followed by the mask int and the marker.
            val localConstructor: Constructor<WarningDto> = this.constructorRef
                ?: WarningDto::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The values passed for defaulted parameters are ignored wherever their mask bit is
            // set, and the trailing null fills the marker. A missing ordering throws before the
            // reflective call is made.
            return localConstructor.newInstance(
                warnType, warnLevel, ordering ?: throw Util.missingProperty("ordering", Ordering, reader), text,
                htmlText, altitude, validFrom, validTo, outlook, urls, mask0, null,
            )
        }

        // These casts only turn the nullable locals back into non-null types. Each local starts
        // non-null and is only assigned non-null results.
        return WarningDto(
            warnType = warnType as Int,
            warnLevel = warnLevel as Int,
            ordering = ordering ?: throw Util.missingProperty("ordering", Ordering, reader),
            text = text,
            htmlText = htmlText,
            altitude = altitude,
            validFrom = validFrom as Long,
            validTo = validTo as Long,
            outlook = outlook as Boolean,
            urls = urls,
        )
    }

    override fun toJson(writer: JsonWriter, value_: WarningDto?) {
        // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe() to
        // allow it.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name(WarnType)
        intAdapter.toJson(writer, value_.warnType)

        writer.name(WarnLevel)
        intAdapter.toJson(writer, value_.warnLevel)

        writer.name(Ordering)
        stringAdapter.toJson(writer, value_.ordering)

        writer.name(Text)
        nullableStringAdapter.toJson(writer, value_.text)

        writer.name(HtmlText)
        nullableStringAdapter.toJson(writer, value_.htmlText)

        writer.name(Altitude)
        nullableStringAdapter.toJson(writer, value_.altitude)

        writer.name(ValidFrom)
        longAdapter.toJson(writer, value_.validFrom)

        writer.name(ValidTo)
        longAdapter.toJson(writer, value_.validTo)

        writer.name(Outlook)
        booleanAdapter.toJson(writer, value_.outlook)

        // Nullable members go through the nullable adapters. A null text, htmlText, altitude or
        // urls is therefore written as JSON null, subject to the writer's serializeNulls setting.
        writer.name(Urls)
        nullableArrayListOfIntAdapter.toJson(writer, value_.urls)

        writer.endObject()
    }
}

/**
 * These names serve both the reading options and the member names toJson writes, so renaming one
 * changes the JSON in both directions.
 */
private const val WarnType: String = "warnType"

private const val WarnLevel: String = "warnLevel"

private const val Ordering: String = "ordering"

private const val Text: String = "text"

private const val HtmlText: String = "htmlText"

private const val Altitude: String = "altitude"

private const val ValidFrom: String = "validFrom"

private const val ValidTo: String = "validTo"

private const val Outlook: String = "outlook"

private const val Urls: String = "urls"
