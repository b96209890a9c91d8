/*
 * Reads and writes HomescreenTile objects as JSON objects with Moshi. Each property's value goes
 * to a per-type adapter that is fetched from the Moshi instance once, when this adapter is built.
 * fromJson walks the object once and matches keys by their index in options. It collects the
 * values in local variables and uses a bit mask to record which defaulted properties were present.
 * It then calls the constructor directly if all of those were present, and otherwise calls a
 * reflectively found defaults constructor that it caches in constructorRef. toJson writes all
 * thirteen properties in one fixed key order.
 */
package ch.admin.meteoswiss.shared.homescreen

import java.lang.reflect.Constructor
import java.util.HashMap

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomescreenTileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomescreenTile>() {
    /**
     * Capacity 36 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 14
     * for HomescreenTile and two parentheses.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter")
        append('(')
        append("HomescreenTile")
        append(')')
    }
    
    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson; a key that is not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tileId",
                "type",
                "sizeType",
                "state",
                "lineY",
                "lineX",
                "settings",
                "previewLineY",
                "previewLineX",
                "frame",
                "scaleX",
                "scaleY",
                "isNew")
    
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
    emptySet(), "tileId")
    
    private val homescreenTileTypeAdapter: JsonAdapter<HomescreenTileType> =
            moshi.adapter<HomescreenTileType>(HomescreenTileType::class.java, emptySet(),
    "type")
    
    private val homescreenTileSizeAdapter: JsonAdapter<HomescreenTileSize> =
            moshi.adapter<HomescreenTileSize>(HomescreenTileSize::class.java, emptySet(),
    "sizeType")
    
    private val homescreenTileStateAdapter: JsonAdapter<HomescreenTileState> =
            moshi.adapter<HomescreenTileState>(HomescreenTileState::class.java,
    emptySet(), "state")
    
    /**
     * One Int adapter serves lineY, lineX, previewLineY and previewLineX.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
    emptySet(), "lineY")
    
    private val hashMapOfStringStringAdapter: JsonAdapter<HashMap<String, String>> =
            moshi.adapter<HashMap<String, String>>(Types.newParameterizedType(HashMap::class.java,
            String::class.java, String::class.java), emptySet(), "settings")
    
    private val frameAdapter: JsonAdapter<Frame> = moshi.adapter<Frame>(Frame::class.java,
    emptySet(), "frame")
    
    /**
     * One Double adapter serves both scaleX and scaleY.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
    emptySet(), "scaleX")
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
    emptySet(), "isNew")
    
    @Volatile
    private var constructorRef: Constructor<HomescreenTile>? = null
    
    override fun fromJson(reader: JsonReader): HomescreenTile {
        // The non-null starting values of the defaulted properties only fill argument slots. If a
        // key is absent, its mask bit stays set and the constructor uses the declared default
        // instead of the value passed.
        var tileId: Long? = 0L
        var type: HomescreenTileType? = null
        var sizeType: HomescreenTileSize? = null
        var state: HomescreenTileState? = null
        var lineY: Int? = 0
        var lineX: Int? = 0
        var settings: HashMap<String, String>? = null
        var previewLineY: Int? = 0
        var previewLineX: Int? = 0
        var frame: Frame? = null
        var scaleX: Double? = 0.0
        var scaleY: Double? = 0.0
        var isNew: Boolean? = false
        // Starts with every bit set. Each defaulted property that is read clears the bit at its
        // parameter position, which is bit 0, 4, 5, 7, 8, 10, 11 or 12.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An explicit JSON null for any key
            // throws through unexpectedNull rather than being stored.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, including nested objects and arrays, are
                    // skipped, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tileId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tileId", "tileId",
                            reader)
                    // Clearing bit 0 records that tileId was present; only defaulted properties
                    // touch the mask, so required ones like type have no such line.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    type = homescreenTileTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                2 -> {
                    sizeType = homescreenTileSizeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sizeType", "sizeType", reader)
                }
                3 -> {
                    state = homescreenTileStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }
                4 -> {
                    lineY = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineY", "lineY", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    lineX = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineX", "lineX", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    settings = hashMapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("settings", "settings", reader)
                }
                7 -> {
                    previewLineY = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("previewLineY", "previewLineY", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    previewLineX = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("previewLineX", "previewLineX", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    frame = frameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frame", "frame", reader)
                }
                10 -> {
                    scaleX = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("scaleX", "scaleX", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    scaleY = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("scaleY", "scaleY", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    isNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew", "isNew",
                            reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffe24e is -1 with exactly bits 0, 4, 5, 7, 8, 10, 11 and 12 cleared, so it matches
        // only when all eight defaulted properties were read. Example: JSON without lineY leaves
        // bit 4 set, the mask becomes 0xffffe25e, and parsing takes the reflective branch.
        if (mask0 == 0xffffe24e.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return HomescreenTile(
                tileId = tileId as Long,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                sizeType = sizeType ?: throw Util.missingProperty("sizeType", "sizeType", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                lineY = lineY as Int,
                lineX = lineX as Int,
                settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
                previewLineY = previewLineY as Int,
                previewLineX = previewLineX as Int,
                frame = frame ?: throw Util.missingProperty("frame", "frame", reader),
                scaleX = scaleX as Double,
                scaleY = scaleY as Double,
                isNew = isNew as Boolean
            )
        } else {
            // Reflective variant of the call to primary constructor
            val localConstructor: Constructor<HomescreenTile> = this.constructorRef
                    ?: HomescreenTile::class.java.getDeclaredConstructor(Long::class.java,
                    HomescreenTileType::class.java, HomescreenTileSize::class.java,
                    HomescreenTileState::class.java, Int::class.java, Int::class.java,
                    HashMap::class.java, Int::class.java, Int::class.java, Frame::class.java,
                    Double::class.java, Double::class.java, Boolean::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The call passes mask0 so that the synthetic constructor takes the declared default
            // for every defaulted parameter whose bit is still set. The trailing null fills the
            // marker parameter that identifies this constructor. Exceptions thrown by the
            // constructor's own code arrive here wrapped in InvocationTargetException, unlike in
            // the direct branch.
            run {
                // Don't reflectively call the constructor until we've checked all
                // non-nullable parameters.
                return localConstructor.newInstance(tileId, type ?:
                        throw Util.missingProperty("type", "type", reader), sizeType ?:
                        throw Util.missingProperty("sizeType", "sizeType", reader),
                        state ?: throw Util.missingProperty("state", "state", reader), lineY, lineX, settings ?:
                        throw Util.missingProperty("settings", "settings", reader), previewLineY,
                        previewLineX, frame ?: throw Util.missingProperty("frame", "frame", reader), scaleX,
                        scaleY, isNew, mask0, null)
            }
        }
    }
    
    /**
     * Writes every property, even ones equal to their defaults, in the same order as options. The
     * JSON shape of frame and settings is decided by their own adapters.
     */
    override fun toJson(writer: JsonWriter, value_: HomescreenTile?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
            writer.beginObject()
        writer.name("tileId")
        longAdapter.toJson(writer, value_.tileId)
        writer.name("type")
        homescreenTileTypeAdapter.toJson(writer, value_.type)
        writer.name("sizeType")
        homescreenTileSizeAdapter.toJson(writer, value_.sizeType)
        writer.name("state")
        homescreenTileStateAdapter.toJson(writer, value_.state)
        writer.name("lineY")
        intAdapter.toJson(writer, value_.lineY)
        writer.name("lineX")
        intAdapter.toJson(writer, value_.lineX)
        writer.name("settings")
        hashMapOfStringStringAdapter.toJson(writer, value_.settings)
        writer.name("previewLineY")
        intAdapter.toJson(writer, value_.previewLineY)
        writer.name("previewLineX")
        intAdapter.toJson(writer, value_.previewLineX)
        writer.name("frame")
        frameAdapter.toJson(writer, value_.frame)
        writer.name("scaleX")
        doubleAdapter.toJson(writer, value_.scaleX)
        writer.name("scaleY")
        doubleAdapter.toJson(writer, value_.scaleY)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.endObject()
    }
}
