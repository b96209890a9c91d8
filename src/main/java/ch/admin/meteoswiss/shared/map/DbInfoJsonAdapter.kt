/*
 * Converts DbInfo objects to and from JSON objects keyed dbVersion, checksum, timestamp and
 * gaiRate, passing each value through a Moshi adapter for its type. fromJson collects keys in any
 * order into locals and records in a bit mask which of dbVersion and timestamp appeared. With both
 * present it calls the DbInfo constructor directly; otherwise it uses the reflected defaults
 * constructor, which is cached after first use. toJson writes all four keys in fixed order.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DbInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DbInfo>() {
    /**
     * selectName returns a key's index in this list, so this order fixes the case numbers in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dbVersion", "checksum", "timestamp", "gaiRate")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "dbVersion")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "checksum")
    
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")
    
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "gaiRate")
    
    /**
     * Volatile so a constructor found on one thread is visible to others; a race between threads
     * only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DbInfo>? = null
    
    public override fun fromJson(reader: JsonReader): DbInfo {
        var dbVersion: Int? = 0
        var checksum: String? = null
        var timestamp: Long? = 0L
        var gaiRate: Double? = null
        // A cleared bit marks a defaulted property that was read from JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options))
            {
                -1 ->
                {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                {
                    dbVersion = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dbVersion", "dbVersion", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                // checksum sets no mask bit: an explicit null throws here, while a missing key
                // throws later through missingProperty.
                1 -> checksum = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("checksum", "checksum", reader)
                2 ->
                {
                    timestamp = this.longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> gaiRate = this.nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -6 has every bit set except bits 0 and 2, so both dbVersion and timestamp were read;
        // JSON without timestamp leaves mask0 at -2 and takes the defaults path.
        if (mask0 == -6) {
            return DbInfo(
            dbVersion = dbVersion as Int,
            checksum = checksum ?: throw Util.missingProperty("checksum", "checksum",
                    reader),
            timestamp = timestamp as Long,
            gaiRate = gaiRate
        )
        }
        // Some defaults are needed, so go through the synthetic defaults constructor
        val localConstructor: Constructor<DbInfo> = this.constructorRef ?: DbInfo::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            Long::class.javaPrimitiveType,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // mask0 follows the four properties; a set bit for a defaultable property makes the
        // constructor use its declared default, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            dbVersion,
            checksum ?: throw Util.missingProperty("checksum", "checksum", reader),
            timestamp,
            gaiRate,
            mask0,
            null
        )
    }
    
    public override fun toJson(writer: JsonWriter, value_: DbInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dbVersion")
        this.intAdapter.toJson(writer, value_.dbVersion)
        writer.name("checksum")
        this.stringAdapter.toJson(writer, value_.checksum)
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value_.timestamp)
        writer.name("gaiRate")
        this.nullableDoubleAdapter.toJson(writer, value_.gaiRate)
        writer.endObject()
    }
    
    public override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("DbInfo").append(')')
    }
}
