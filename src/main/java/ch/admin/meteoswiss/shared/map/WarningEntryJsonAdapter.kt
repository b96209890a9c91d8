/*
 * Converts WarningEntry objects to and from JSON objects through Moshi. The delegate adapters are
 * built once from the Moshi instance when the adapter is created. fromJson walks the object's keys
 * and matches each one against a fixed key table. It decodes each value with the matching delegate
 * and records in a bit mask which of six non-null primitive fields it saw. When all six were seen
 * it calls the ordinary constructor; otherwise it uses a reflective defaults constructor that is
 * looked up once and cached. toJson writes all twelve properties in a fixed key order.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WarningEntryJsonAdapter(moshi: Moshi) : JsonAdapter<WarningEntry>() {
    /**
     * Reflective defaults constructor, resolved lazily in fromJson; volatile so other threads see
     * a stored value, and a race only causes a second lookup of an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WarningEntry>? = null

    /**
     * A key's position in this table is the index the when in fromJson switches on, so reordering
     * names here means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("warnType", "warnLevel", "ordering",
            "text", "htmlText", "altitude", "validFrom", "validTo", "outlook", "regionId", "links",
            "urls")

    /**
     * One adapter shared by warnType, warnLevel and regionId for both reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "warnType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "ordering")

    /**
     * Shared by text, htmlText and altitude; a JSON null here is kept as null instead of being
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "text")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "validFrom")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "outlook")

    private val nullableArrayListOfWarnLinkAdapter: JsonAdapter<ArrayList<WarnLink>?> =
            moshi.adapter<ArrayList<WarnLink>?>(Types.newParameterizedType(ArrayList::class.java,
            WarnLink::class.java), emptySet(), "links")

    /**
     * The element type is the boxed Integer, since generic list elements cannot be primitive.
     */
    private val nullableArrayListOfIntAdapter: JsonAdapter<ArrayList<Int>?> =
            moshi.adapter<ArrayList<Int>?>(Types.newParameterizedType(ArrayList::class.java,
            Int::class.javaObjectType), emptySet(), "urls")

    override fun fromJson(reader: JsonReader): WarningEntry {
        var warnType: Int = 0
        var warnLevel: Int = 0
        var ordering: String? = null
        var text: String? = null
        var htmlText: String? = null
        var altitude: String? = null
        var validFrom: Long = 0L
        var validTo: Long = 0L
        var outlook: Boolean = false
        var regionId: Int = 0
        var links: ArrayList<WarnLink>? = null
        var urls: ArrayList<Int>? = null
        // Starts with all bits set; branches clear warnType 0x1, warnLevel 0x2, validFrom 0x40,
        // validTo 0x80, outlook 0x100 and regionId 0x200, each bit index being that property's
        // position in the constructor.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for this non-null Int throws instead of falling back to the
                    // local 0.
                    warnType = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("warnType", "warnType", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    warnLevel = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("warnLevel", "warnLevel", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                // ordering clears no bit; if its key is absent it stays null and construction
                // below fails with missingProperty.
                2 -> ordering = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ordering", "ordering", reader)
                3 -> text = nullableStringAdapter.fromJson(reader)
                4 -> htmlText = nullableStringAdapter.fromJson(reader)
                5 -> altitude = nullableStringAdapter.fromJson(reader)
                6 -> {
                    validFrom = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("validFrom", "validFrom", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    validTo = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("validTo", "validTo", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    outlook = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("outlook", "outlook", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    regionId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("regionId", "regionId", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                // An explicit JSON null and an absent key both leave links null here, and the same
                // holds for urls.
                10 -> links = nullableArrayListOfWarnLinkAdapter.fromJson(reader)
                11 -> urls = nullableArrayListOfIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well, or the next selectName would run on it
                    // instead of on a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so no defaults are needed.
        if (mask0 == -964) {
            // Reached when mask0 is -964, which is -1 with 0x3C3 (963) cleared, so all six tracked
            // keys appeared and every argument is a decoded value.
            return WarningEntry(
                    warnType = warnType,
                    warnLevel = warnLevel,
                    ordering = ordering ?: throw Util.missingProperty("ordering", "ordering", reader),
                    text = text,
                    htmlText = htmlText,
                    altitude = altitude,
                    validFrom = validFrom,
                    validTo = validTo,
                    outlook = outlook,
                    regionId = regionId,
                    links = links,
                    urls = urls
            )
        }
        // Otherwise use the synthetic defaults constructor with the bit mask of missing properties.
        val localConstructor: Constructor<WarningEntry> = this.constructorRef
                ?: WarningEntry::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, String::class.java, Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, ArrayList::class.java, ArrayList::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The arguments are the twelve properties, then the mask, then null for the marker. In
        // Kotlin's synthetic constructor a set bit makes that parameter use its declared default,
        // if it has one, in place of the passed value. Example: with only outlook missing, 0x2C3
        // is cleared, so mask0 is -708 with bit 0x100 still set.
        return localConstructor.newInstance(
                warnType,
                warnLevel,
                ordering ?: throw Util.missingProperty("ordering", "ordering", reader),
                text,
                htmlText,
                altitude,
                validFrom,
                validTo,
                outlook,
                regionId,
                links,
                urls,
                mask0,
                null
        )
    }

    /**
     * A null value_ throws; each nullable property is passed to its adapter even when null, and
     * how that null is written depends on the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value_: WarningEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("warnType")
        intAdapter.toJson(writer, value_.warnType)
        writer.name("warnLevel")
        intAdapter.toJson(writer, value_.warnLevel)
        writer.name("ordering")
        stringAdapter.toJson(writer, value_.ordering)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("htmlText")
        nullableStringAdapter.toJson(writer, value_.htmlText)
        writer.name("altitude")
        nullableStringAdapter.toJson(writer, value_.altitude)
        writer.name("validFrom")
        longAdapter.toJson(writer, value_.validFrom)
        writer.name("validTo")
        longAdapter.toJson(writer, value_.validTo)
        writer.name("outlook")
        booleanAdapter.toJson(writer, value_.outlook)
        writer.name("regionId")
        intAdapter.toJson(writer, value_.regionId)
        writer.name("links")
        nullableArrayListOfWarnLinkAdapter.toJson(writer, value_.links)
        writer.name("urls")
        nullableArrayListOfIntAdapter.toJson(writer, value_.urls)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WarningEntry)"
}
