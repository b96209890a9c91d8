package ch.admin.meteoswiss.v3.search.model

import unnamed.c14
import unnamed.d04
import unnamed.d55
import unnamed.gr8
import unnamed.ix3
import unnamed.q7

class ForecastLocation_PlzJsonAdapter(moshi: d55) : ix3<ForecastLocation.Plz>() {
    private val options = d04.a.a("location")

    private val favoriteLocationAdapter: ix3<ch.admin.meteoswiss.shared.map.FavoriteLocation> = moshi.a(ch.admin.meteoswiss.shared.map.FavoriteLocation::class.java, emptySet(), "location")

    override fun fromJson(d: d04): ForecastLocation.Plz {
        d.b1()
        // Null until the "location" key is read. A repeated key overwrites the earlier value.
        var location: ch.admin.meteoswiss.shared.map.FavoriteLocation? = null
        while (d.hasNext()) {
            when (d.x(options)) {
                -1 -> {
                    d.C()
                    d.J()
                }

                // An explicit null fails here, separately from the missing-key failure below.
                0 -> location = favoriteLocationAdapter.fromJson(d) ?: throw gr8.l("location", "location", d)
            }
        }
        d.D0()
        // Checked after the object ends, so a payload without "location" is rejected rather than
        // defaulted.
        return ForecastLocation.Plz(location = location ?: throw gr8.f("location", "location", d))
    }

    override fun toJson(
        c: c14,
        location: ForecastLocation.Plz?,
    ) {
        if (location == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        c.e()
        // Only the "location" field is written, matching what fromJson reads back.
        c.t("location")
        favoriteLocationAdapter.toJson(c, location.location)
        c.r()
    }

    override fun toString(): String = q7.a(42, "GeneratedJsonAdapter(ForecastLocation.Plz)")
}
