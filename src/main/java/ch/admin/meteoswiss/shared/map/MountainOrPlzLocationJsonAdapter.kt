/*
 * Converts MountainOrPlzLocation to and from a four-key JSON object for Moshi. Three keys may be
 * null or absent. isMountain may be absent but not null, and its presence is tracked in a bit
 * mask. When isMountain is present, fromJson calls the primary constructor directly. Otherwise it
 * calls a cached reflective constructor that takes the mask, so Kotlin applies the declared
 * default of false. toJson always writes all four keys, including nulls.
 */
package ch.admin.meteoswiss.shared.map

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MountainOrPlzLocationJsonAdapter(moshi: Moshi) : JsonAdapter<MountainOrPlzLocation>() {

    @Volatile
    private var constructorRef: Constructor<MountainOrPlzLocation>? = null

    /**
     * Indices 0 to 3 here must match the branches in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mountain", "plz", "isMountain",
            "mountainType")

    private val nullableFavoriteMountainAdapter: JsonAdapter<FavoriteMountain?> =
            moshi.adapter(FavoriteMountain::class.java, emptySet(), "mountain")

    private val nullableFavoriteLocationAdapter: JsonAdapter<FavoriteLocation?> =
            moshi.adapter(FavoriteLocation::class.java, emptySet(), "plz")

    /**
     * A primitive boolean adapter, so an explicit JSON null for isMountain is rejected in
     * fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isMountain")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "mountainType")

    override fun fromJson(reader: JsonReader): MountainOrPlzLocation {
        var mountain: FavoriteMountain? = null
        var plz: FavoriteLocation? = null
        // This false is only a placeholder when the key is absent; the mask then makes the
        // constructor use the declared default.
        var isMountain: Boolean = false
        var mountainType: String? = null
        // All bits start set, and only bit 2 (value 4), for isMountain, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null and an absent key both leave mountain null; no error is raised for
                // either.
                0 -> mountain = nullableFavoriteMountainAdapter.fromJson(reader)
                1 -> plz = nullableFavoriteLocationAdapter.fromJson(reader)
                2 -> {
                    isMountain = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMountain",
                            "isMountain", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> mountainType = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // With isMountain read, the mask is -1 & ~4 = -5. Without it, the mask stays -1 and the
        // reflective path runs.
        if (mask0 == -5) {
            return MountainOrPlzLocation(
                    mountain,
                    plz,
                    isMountain,
                    mountainType
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameters are the four properties, then the Int mask, then the marker type
                // of Kotlin's synthetic default-argument constructor.
                constructorRef =
                        MountainOrPlzLocation::class.java.getDeclaredConstructor(FavoriteMountain::class.java, FavoriteLocation::class.java,
                                Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // The mask here is -1, which marks every parameter as absent. The trailing null fills
            // the marker slot.
            return constructorRef.newInstance(
                    mountain,
                    plz,
                    isMountain,
                    mountainType,
                    mask0,
                    null
            )
        }
    }

    /**
     * Nulls are rejected here; a caller that needs to write null must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MountainOrPlzLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, so a null mountain, plz or mountainType appears as a JSON null
        // rather than being omitted.
        writer.beginObject()
        writer.name("mountain")
        nullableFavoriteMountainAdapter.toJson(writer, value_.mountain)

        writer.name("plz")
        nullableFavoriteLocationAdapter.toJson(writer, value_.plz)

        writer.name("isMountain")
        booleanAdapter.toJson(writer, value_.isMountain)

        writer.name("mountainType")
        nullableStringAdapter.toJson(writer, value_.mountainType)

        writer.endObject()
    }

    /**
     * The capacity 43 equals the result's length: 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MountainOrPlzLocation").append(')')
    }

}
