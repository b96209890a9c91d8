package ch.admin.meteoswiss.v3.search.model

import ch.admin.meteoswiss.shared.map.FavoriteMountain
import unnamed.c14
import unnamed.d04
import unnamed.d55
import unnamed.gr8
import unnamed.ix3
import unnamed.q7

class ForecastLocation_MountainJsonAdapter(moshi: d55) : ix3<ForecastLocation.Mountain>() {
    private val options = d04.a.a("mountain")

    private val favoriteMountainAdapter: ix3<FavoriteMountain> = moshi.a(FavoriteMountain::class.java, emptySet(), "mountain")

    override fun fromJson(d: d04): ForecastLocation.Mountain {
        d.b1()
        // Null until the "mountain" key is read. A repeated key overwrites the earlier value.
        var mountain: FavoriteMountain? = null
        while (d.hasNext()) {
            when (d.x(options)) {
                -1 -> {
                    d.C()
                    d.J()
                }

                // An explicit null fails here, separately from the missing-key failure below.
                0 -> mountain = favoriteMountainAdapter.fromJson(d) ?: throw gr8.l("mountain", "mountain", d)
            }
        }
        d.D0()
        // Checked after the object ends, so a payload without "mountain" is rejected rather than
        // defaulted.
        return ForecastLocation.Mountain(mountain = mountain ?: throw gr8.f("mountain", "mountain", d))
    }

    override fun toJson(
        c: c14,
        mountain: ForecastLocation.Mountain?,
    ) {
        if (mountain == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        c.e()
        // Only the "mountain" field is written, matching what fromJson reads back.
        c.t("mountain")
        favoriteMountainAdapter.toJson(c, mountain.mountain)
        c.r()
    }

    override fun toString(): String = q7.a(47, "GeneratedJsonAdapter(ForecastLocation.Mountain)")
}
