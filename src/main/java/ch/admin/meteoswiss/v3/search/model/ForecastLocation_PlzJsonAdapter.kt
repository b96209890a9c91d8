/*
 * Reads and writes ForecastLocation.Plz as an object whose single recognized key, "location",
 * carries the shared map FavoriteLocation through a delegate adapter from Moshi. Unknown keys are
 * skipped. A missing or null "location" ends reading with JsonDataException, and writing a null
 * Plz throws NullPointerException.
 */
package ch.admin.meteoswiss.v3.search.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter

class ForecastLocation_PlzJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastLocation.Plz>() {
    private val options = JsonReader.Options.of("location")

    /**
     * The shared map type is named in full because FavoriteLocation alone resolves to this
     * package's sealed class.
     */
    private val favoriteLocationAdapter: JsonAdapter<ch.admin.meteoswiss.shared.map.FavoriteLocation> = moshi.adapter(ch.admin.meteoswiss.shared.map.FavoriteLocation::class.java, emptySet(), "location")

    override fun fromJson(d: JsonReader): ForecastLocation.Plz {
        d.beginObject()
        var location: ch.admin.meteoswiss.shared.map.FavoriteLocation? = null
        while (d.hasNext()) {
            when (d.selectName(options)) {
                -1 -> {
                    d.skipName()
                    d.skipValue()
                }

                0 -> location = favoriteLocationAdapter.fromJson(d) ?: throw Util.unexpectedNull("location", "location", d)
            }
        }
        d.endObject()
        // Example: {"extra":1} skips extra, then throws here because location stayed null.
        return ForecastLocation.Plz(location = location ?: throw Util.missingProperty("location", "location", d))
    }

    override fun toJson(
        c: JsonWriter,
        location: ForecastLocation.Plz?,
    ) {
        if (location == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        c.beginObject()
        c.name("location")
        favoriteLocationAdapter.toJson(c, location.location)
        c.endObject()
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ForecastLocation.Plz)") }
}
