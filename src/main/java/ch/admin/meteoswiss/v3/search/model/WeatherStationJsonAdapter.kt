/*
 * Reads and writes WeatherStation as an object whose only recognized key, "station", holds a
 * FavoriteWeatherstation. That value goes through a delegate adapter fetched from Moshi. Unknown
 * keys are skipped on reading, and toJson writes just the one key.
 */
package ch.admin.meteoswiss.v3.search.model

import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter

class WeatherStationJsonAdapter(moshi: Moshi) : JsonAdapter<WeatherStation>() {
    private val options = JsonReader.Options.of("station")

    private val favoriteWeatherstationAdapter: JsonAdapter<FavoriteWeatherstation> = moshi.adapter(FavoriteWeatherstation::class.java, emptySet(), "station")

    override fun fromJson(d: JsonReader): WeatherStation =
        d.beginObject().let {
            var station: FavoriteWeatherstation? = null
            while (d.hasNext()) {
                when (d.selectName(options)) {
                    -1 -> {
                        d.skipName()
                        d.skipValue()
                    }

                    0 -> station = favoriteWeatherstationAdapter.fromJson(d) ?: throw Util.unexpectedNull("station", "station", d)
                }
            }
            d.endObject()
            // An absent or explicit-null station throws JsonDataException; unknown keys never do.
            WeatherStation(
                station
                    ?: throw Util.missingProperty("station", "station", d)
            )
        }

    override fun toJson(
        c: JsonWriter,
        station: WeatherStation?,
    ) {
        // Writing null throws, so callers that need null output wrap this adapter with nullSafe().
        if (station == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        c.beginObject()
        c.name("station")
        favoriteWeatherstationAdapter.toJson(c, station.station)
        c.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(WeatherStation)") }
}
