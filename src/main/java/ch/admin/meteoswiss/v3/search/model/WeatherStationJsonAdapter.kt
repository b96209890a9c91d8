package ch.admin.meteoswiss.v3.search.model

import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation
import unnamed.c14
import unnamed.d04
import unnamed.d55
import unnamed.gr8
import unnamed.ix3
import unnamed.q7

class WeatherStationJsonAdapter(moshi: d55) : ix3<WeatherStation>() {
    private val options = d04.a.a("station")

    private val favoriteWeatherstationAdapter: ix3<FavoriteWeatherstation> = moshi.a(FavoriteWeatherstation::class.java, emptySet(), "station")

    override fun fromJson(d: d04): WeatherStation =
        d.b1().let {
            // Null until the "station" key is read. A repeated key overwrites the earlier value.
            var station: FavoriteWeatherstation? = null
            while (d.hasNext()) {
                when (d.x(options)) {
                    -1 -> {
                        d.C()
                        d.J()
                    }

                    // An explicit null fails here, separately from the missing-key failure below.
                    0 -> station = favoriteWeatherstationAdapter.fromJson(d) ?: throw gr8.l("station", "station", d)
                }
            }
            d.D0()
            // Checked only after the object closes, so "station" may appear anywhere among its
            // keys.
            WeatherStation(
                station
                    ?: throw gr8.f("station", "station", d)
            )
        }

    override fun toJson(
        c: c14,
        station: WeatherStation?,
    ) {
        if (station == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        c.e()
        // Only the "station" field is written, matching what fromJson reads back.
        c.t("station")
        favoriteWeatherstationAdapter.toJson(c, station.station)
        c.r()
    }

    override fun toString(): String = q7.a(36, "GeneratedJsonAdapter(WeatherStation)")
}
