/*
 * Converts HomescreenTiles to and from a JSON object with two array keys, navigationTiles and
 * favoriteTiles. A single list adapter from Moshi handles both arrays. Through it, each element
 * goes to whatever adapter Moshi supplies for HomescreenTile.
 */
package ch.admin.meteoswiss.shared.homescreen

import java.util.ArrayList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomescreenTilesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomescreenTiles>() {
    /**
     * 37 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 15 for
     * HomescreenTiles and two parentheses.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter")
        append('(')
        append("HomescreenTiles")
        append(')')
    }
    
    /**
     * Positions 0 and 1 in this list are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("navigationTiles",
            "favoriteTiles")
    
    private val arrayListOfHomescreenTileAdapter: JsonAdapter<ArrayList<HomescreenTile>> =
            moshi.adapter<ArrayList<HomescreenTile>>(Types.newParameterizedType(ArrayList::class.java,
            HomescreenTile::class.java), emptySet(), "navigationTiles")
    
    /**
     * Both keys are required and may appear in any order. Unknown keys are skipped, and a repeated
     * key keeps its last array. An explicit null throws unexpectedNull right away, while a missing
     * key throws missingProperty once the object is closed.
     */
    override fun fromJson(reader: JsonReader): HomescreenTiles {
        var navigationTiles: ArrayList<HomescreenTile>? = null
        var favoriteTiles: ArrayList<HomescreenTile>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> navigationTiles = arrayListOfHomescreenTileAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("navigationTiles", "navigationTiles", reader)
                1 -> favoriteTiles = arrayListOfHomescreenTileAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("favoriteTiles", "favoriteTiles", reader)
            }
        }
        reader.endObject()
        return HomescreenTiles(
            navigationTiles = navigationTiles ?: throw Util.missingProperty("navigationTiles",
                    "navigationTiles", reader),
            favoriteTiles = favoriteTiles ?: throw Util.missingProperty("favoriteTiles", "favoriteTiles", reader)
        )
    }
    
    /**
     * Writes both arrays in a fixed order, navigationTiles first.
     */
    override fun toJson(writer: JsonWriter, value_: HomescreenTiles?) {
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
            writer.beginObject()
        writer.name("navigationTiles")
        arrayListOfHomescreenTileAdapter.toJson(writer, value_.navigationTiles)
        writer.name("favoriteTiles")
        arrayListOfHomescreenTileAdapter.toJson(writer, value_.favoriteTiles)
        writer.endObject()
    }
}
