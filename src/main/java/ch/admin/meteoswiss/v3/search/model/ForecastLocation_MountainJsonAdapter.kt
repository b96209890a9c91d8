/*
 * Reads and writes ForecastLocation.Mountain as an object whose only recognized key, "mountain",
 * holds a FavoriteMountain. That value goes through an adapter fetched from Moshi once. Reading
 * ignores every other key and fails with JsonDataException when "mountain" is absent or null.
 * Writing emits only that key and rejects a null input.
 */
package ch.admin.meteoswiss.v3.search.model

import ch.admin.meteoswiss.shared.map.FavoriteMountain
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter

class ForecastLocation_MountainJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastLocation.Mountain>() {
    private val options = JsonReader.Options.of("mountain")

    private val favoriteMountainAdapter: JsonAdapter<FavoriteMountain> = moshi.adapter(FavoriteMountain::class.java, emptySet(), "mountain")

    override fun fromJson(d: JsonReader): ForecastLocation.Mountain {
        d.beginObject()
        var mountain: FavoriteMountain? = null
        while (d.hasNext()) {
            // selectName returns 0 for "mountain" and -1 for anything else without consuming the
            // name, which is why the name is skipped before its value.
            when (d.selectName(options)) {
                -1 -> {
                    d.skipName()
                    d.skipValue()
                }

                0 -> mountain = favoriteMountainAdapter.fromJson(d) ?: throw Util.unexpectedNull("mountain", "mountain", d)
            }
        }
        d.endObject()
        return ForecastLocation.Mountain(mountain = mountain ?: throw Util.missingProperty("mountain", "mountain", d))
    }

    override fun toJson(
        c: JsonWriter,
        mountain: ForecastLocation.Mountain?,
    ) {
        if (mountain == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        c.beginObject()
        c.name("mountain")
        favoriteMountainAdapter.toJson(c, mountain.mountain)
        c.endObject()
    }

    /**
     * The capacity of 47 equals the label's length.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(ForecastLocation.Mountain)") }
}
