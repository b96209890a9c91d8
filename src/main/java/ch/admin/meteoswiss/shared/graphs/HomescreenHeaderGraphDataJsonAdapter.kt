/*
 * Converts HomescreenHeaderGraphData to and from a JSON object with fourteen named members. It
 * uses one shared adapter per value type (Long, list of Float, Int), taken from the Moshi
 * instance. fromJson reads members in any order into locals and records in a bit mask which of the
 * five scalar members it has seen. If all five were seen it calls the plain constructor; otherwise
 * it calls a reflectively found defaults constructor and passes it the mask. The nine list members
 * have no mask bit and must be present and non-null, and toJson writes all fourteen members back
 * in a fixed order.
 */
package ch.admin.meteoswiss.shared.graphs

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HomescreenHeaderGraphDataJsonAdapter(moshi: Moshi) : JsonAdapter<HomescreenHeaderGraphData>() {

    /**
     * Names are matched by position: the index of each name here is the number selectName returns,
     * and the when branches in fromJson depend on that order. Inserting or reordering a name
     * shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("start", "temperatureStep", "temperature", "temperatureMin", "temperatureMax", "precipitationStep", "precipitation", "precipitationMin", "precipitationMax", "cloudStep", "cloudLow", "cloudMedium", "cloudHigh", "elevation")

    /**
     * One adapter serves all four Long members: start and the three step values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "start")

    /**
     * Shared by all nine list members, each parsed as an ArrayList of boxed Float.
     */
    private val arrayListOfFloatAdapter: JsonAdapter<ArrayList<Float>> = moshi.adapter(Types.newParameterizedType(ArrayList::class.java, Float::class.javaObjectType), emptySet(), "temperature")

    /**
     * Only elevation uses this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "elevation")

    @Volatile
    private var constructorRef: Constructor<HomescreenHeaderGraphData>? = null

    override fun toString(): String {
        // Capacity 47 is exactly the length of the fixed text, so the builder never has to grow.
        return buildString(47) { append("GeneratedJsonAdapter(HomescreenHeaderGraphData)") }
    }

    /**
     * Consumes exactly one JSON object from reader. A member that appears twice keeps its last
     * value, and an unknown member is skipped together with its value. A member given as JSON null
     * fails at once with unexpectedNull instead of falling back to a default.
     */
    override fun fromJson(reader: JsonReader): HomescreenHeaderGraphData {
        // Starts with every bit set. Each of the five scalar members clears the bit at its
        // constructor parameter index: start 0, temperatureStep 1, precipitationStep 5, cloudStep
        // 9, elevation 13. A bit still set later tells the defaults constructor to use that
        // parameter's default.
        var mask = -1
        // The 0 placeholders only fill the argument slot; when the member is absent its bit stays
        // set, and the defaults constructor ignores this value.
        var start: Long? = 0L
        var temperatureStep: Long? = 0L
        // List members start as null so that their absence can be detected after the loop.
        var temperature: ArrayList<Float>? = null
        var temperatureMin: ArrayList<Float>? = null
        var temperatureMax: ArrayList<Float>? = null
        var precipitationStep: Long? = 0L
        var precipitation: ArrayList<Float>? = null
        var precipitationMin: ArrayList<Float>? = null
        var precipitationMax: ArrayList<Float>? = null
        var cloudStep: Long? = 0L
        var cloudLow: ArrayList<Float>? = null
        var cloudMedium: ArrayList<Float>? = null
        var cloudHigh: ArrayList<Float>? = null
        var elevation: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    start = longAdapter.fromJson(reader)
                                       ?: throw Util.unexpectedNull("start", "start", reader)
                    // Bit 0, the index of start among the constructor parameters.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    temperatureStep = longAdapter.fromJson(reader)
                                               ?: throw Util.unexpectedNull("temperatureStep", "temperatureStep", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    temperature = arrayListOfFloatAdapter.fromJson(reader)
                                                 ?: throw Util.unexpectedNull("temperature", "temperature", reader)
                }
                3 -> {
                    temperatureMin = arrayListOfFloatAdapter.fromJson(reader)
                                                    ?: throw Util.unexpectedNull("temperatureMin", "temperatureMin", reader)
                }
                4 -> {
                    temperatureMax = arrayListOfFloatAdapter.fromJson(reader)
                                                    ?: throw Util.unexpectedNull("temperatureMax", "temperatureMax", reader)
                }
                5 -> {
                    precipitationStep = longAdapter.fromJson(reader)
                                                  ?: throw Util.unexpectedNull("precipitationStep", "precipitationStep", reader)
                    // 0x20 is bit 5, because precipitationStep is the sixth constructor parameter.
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    precipitation = arrayListOfFloatAdapter.fromJson(reader)
                                                   ?: throw Util.unexpectedNull("precipitation", "precipitation", reader)
                }
                7 -> {
                    precipitationMin = arrayListOfFloatAdapter.fromJson(reader)
                                                       ?: throw Util.unexpectedNull("precipitationMin", "precipitationMin", reader)
                }
                8 -> {
                    precipitationMax = arrayListOfFloatAdapter.fromJson(reader)
                                                       ?: throw Util.unexpectedNull("precipitationMax", "precipitationMax", reader)
                }
                9 -> {
                    cloudStep = longAdapter.fromJson(reader)
                                          ?: throw Util.unexpectedNull("cloudStep", "cloudStep", reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    cloudLow = arrayListOfFloatAdapter.fromJson(reader)
                                               ?: throw Util.unexpectedNull("cloudLow", "cloudLow", reader)
                }
                11 -> {
                    cloudMedium = arrayListOfFloatAdapter.fromJson(reader)
                                                  ?: throw Util.unexpectedNull("cloudMedium", "cloudMedium", reader)
                }
                12 -> {
                    cloudHigh = arrayListOfFloatAdapter.fromJson(reader)
                                                ?: throw Util.unexpectedNull("cloudHigh", "cloudHigh", reader)
                }
                13 -> {
                    elevation = intAdapter.fromJson(reader)
                                         ?: throw Util.unexpectedNull("elevation", "elevation", reader)
                    // 0x2000 is bit 13, because elevation is the fourteenth parameter.
                    mask = mask and 0x00002000.inv()
                }
            }
        }
        // Consumes the closing brace; required members are checked only after the whole object has
        // been read.
        reader.endObject()
        // all fields with default values were present
        return if (mask == -8740) {
            // These !! cannot fail: each of these locals starts non-null and is only ever
            // reassigned a non-null value.
            val startLong = start!!
            val temperatureStepLong = temperatureStep!!
            // If several lists are missing, the first missing one in this order is the one named
            // in the error.
            val temperatureNonNull = temperature
                            ?: throw Util.missingProperty("temperature", "temperature", reader)
            val temperatureMinNonNull = temperatureMin
                               ?: throw Util.missingProperty("temperatureMin", "temperatureMin", reader)
            val temperatureMaxNonNull = temperatureMax
                               ?: throw Util.missingProperty("temperatureMax", "temperatureMax", reader)
            val precipitationStepLong = precipitationStep!!
            val precipitationNonNull = precipitation
                              ?: throw Util.missingProperty("precipitation", "precipitation", reader)
            val precipitationMinNonNull = precipitationMin
                                 ?: throw Util.missingProperty("precipitationMin", "precipitationMin", reader)
            val precipitationMaxNonNull = precipitationMax
                                 ?: throw Util.missingProperty("precipitationMax", "precipitationMax", reader)
            val cloudStepLong = cloudStep!!
            val cloudLowNonNull = cloudLow
                             ?: throw Util.missingProperty("cloudLow", "cloudLow", reader)
            val cloudMediumNonNull = cloudMedium
                                ?: throw Util.missingProperty("cloudMedium", "cloudMedium", reader)
            val cloudHighNonNull = cloudHigh
                               ?: throw Util.missingProperty("cloudHigh", "cloudHigh", reader)

            HomescreenHeaderGraphData(
                start = startLong,
                temperatureStep = temperatureStepLong,
                temperature = temperatureNonNull,
                temperatureMin = temperatureMinNonNull,
                temperatureMax = temperatureMaxNonNull,
                precipitationStep = precipitationStepLong,
                precipitation = precipitationNonNull,
                precipitationMin = precipitationMinNonNull,
                precipitationMax = precipitationMaxNonNull,
                cloudStep = cloudStepLong,
                cloudLow = cloudLowNonNull,
                cloudMedium = cloudMediumNonNull,
                cloudHigh = cloudHighNonNull,
                elevation = elevation!!
            )
        } else {
            // Reached when at least one scalar member was absent.
            var constructor = constructorRef
            if (constructor == null) {
                // Signature of the Kotlin defaults constructor: the fourteen declared parameter
                // types, then the Int mask and the DefaultConstructorMarker. It must match the
                // data class exactly, or getDeclaredConstructor throws NoSuchMethodException.
                constructor = HomescreenHeaderGraphData::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    Long::class.javaPrimitiveType,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    Long::class.javaPrimitiveType,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor                
            }
            // Lists get no default on this path either, so a missing list still fails.
            val temperatureNonNull = temperature
                            ?: throw Util.missingProperty("temperature", "temperature", reader)
            val temperatureMinNonNull = temperatureMin
                               ?: throw Util.missingProperty("temperatureMin", "temperatureMin", reader)
            val temperatureMaxNonNull = temperatureMax
                               ?: throw Util.missingProperty("temperatureMax", "temperatureMax", reader)
            val precipitationNonNull = precipitation
                              ?: throw Util.missingProperty("precipitation", "precipitation", reader)
            val precipitationMinNonNull = precipitationMin
                                 ?: throw Util.missingProperty("precipitationMin", "precipitationMin", reader)
            val precipitationMaxNonNull = precipitationMax
                                 ?: throw Util.missingProperty("precipitationMax", "precipitationMax", reader)
            val cloudLowNonNull = cloudLow
                             ?: throw Util.missingProperty("cloudLow", "cloudLow", reader)
            val cloudMediumNonNull = cloudMedium
                                ?: throw Util.missingProperty("cloudMedium", "cloudMedium", reader)
            val cloudHighNonNull = cloudHigh
                               ?: throw Util.missingProperty("cloudHigh", "cloudHigh", reader)
            // Arguments follow the constructor's parameter order. Absent members pass their 0
            // placeholder, and mask tells the constructor to use the default instead. For example,
            // JSON lacking only elevation leaves mask at -1 - (1+2+32+512) = -548, and bit 13 is
            // still set. The trailing null fills the marker slot.
            val result = constructor.newInstance(
                start,
                temperatureStep,
                temperatureNonNull,
                temperatureMinNonNull,
                temperatureMaxNonNull,
                precipitationStep,
                precipitationNonNull,
                precipitationMinNonNull,
                precipitationMaxNonNull,
                cloudStep,
                cloudLowNonNull,
                cloudMediumNonNull,
                cloudHighNonNull,
                elevation,
                mask,
                null
            )
            result
        }
    }

    /**
     * Writes every member, including those equal to a default, so the output always holds all
     * fourteen names in declaration order.
     */
    override fun toJson(writer: JsonWriter, value_: HomescreenHeaderGraphData?) {
        // A null value is rejected; the message points callers to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("start")
        this.longAdapter.toJson(writer, value_.start)
        writer.name("temperatureStep")
        this.longAdapter.toJson(writer, value_.temperatureStep)
        writer.name("temperature")
        this.arrayListOfFloatAdapter.toJson(writer, value_.temperature)
        writer.name("temperatureMin")
        this.arrayListOfFloatAdapter.toJson(writer, value_.temperatureMin)
        writer.name("temperatureMax")
        this.arrayListOfFloatAdapter.toJson(writer, value_.temperatureMax)
        writer.name("precipitationStep")
        this.longAdapter.toJson(writer, value_.precipitationStep)
        writer.name("precipitation")
        this.arrayListOfFloatAdapter.toJson(writer, value_.precipitation)
        writer.name("precipitationMin")
        this.arrayListOfFloatAdapter.toJson(writer, value_.precipitationMin)
        writer.name("precipitationMax")
        this.arrayListOfFloatAdapter.toJson(writer, value_.precipitationMax)
        writer.name("cloudStep")
        this.longAdapter.toJson(writer, value_.cloudStep)
        writer.name("cloudLow")
        this.arrayListOfFloatAdapter.toJson(writer, value_.cloudLow)
        writer.name("cloudMedium")
        this.arrayListOfFloatAdapter.toJson(writer, value_.cloudMedium)
        writer.name("cloudHigh")
        this.arrayListOfFloatAdapter.toJson(writer, value_.cloudHigh)
        writer.name("elevation")
        this.intAdapter.toJson(writer, value_.elevation)
        writer.endObject()
    }
}
