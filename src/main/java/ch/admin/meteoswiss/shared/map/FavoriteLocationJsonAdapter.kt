/*
 * Converts FavoriteLocation objects to and from JSON objects with four string keys, all read and
 * written through one String adapter. None of the properties has a default, so fromJson needs no
 * mask or reflection and calls the constructor directly once the object ends.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FavoriteLocationJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteLocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "plz", "warningRegion", "distance")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")
    
    public override fun fromJson(reader: JsonReader): FavoriteLocation {
        var name: String? = null
        var plz: String? = null
        var warningRegion: String? = null
        var distance: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options))
            {
                -1 ->
                {
                    // Unknown keys and their values are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here with unexpectedNull; a key that never appears fails
                // afterwards with missingProperty.
                0 -> name = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("name", "name", reader)
                1 -> plz = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("plz", "plz", reader)
                2 -> warningRegion = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("warningRegion", "warningRegion", reader)
                3 -> distance = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("distance", "distance", reader)
            }
        }
        reader.endObject()
        // Arguments are checked in the order written, so when several keys are absent the first
        // reported is name, then plz, warningRegion, distance.
        return FavoriteLocation(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        plz = plz ?: throw Util.missingProperty("plz", "plz", reader),
        warningRegion = warningRegion ?: throw Util.missingProperty("warningRegion",
                "warningRegion", reader),
        distance = distance ?: throw Util.missingProperty("distance", "distance", reader)
        )
    }
    
    public override fun toJson(writer: JsonWriter, value_: FavoriteLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, each through the shared String
        // adapter.
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("plz")
        this.stringAdapter.toJson(writer, value_.plz)
        writer.name("warningRegion")
        this.stringAdapter.toJson(writer, value_.warningRegion)
        writer.name("distance")
        this.stringAdapter.toJson(writer, value_.distance)
        writer.endObject()
    }
    
    /**
     * Capacity 38 matches the result length: 21 prefix characters, 16 for the class name and one
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FavoriteLocation").append(')')
    }
}
