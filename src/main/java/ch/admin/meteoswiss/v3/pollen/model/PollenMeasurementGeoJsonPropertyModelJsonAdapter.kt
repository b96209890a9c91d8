package ch.admin.meteoswiss.v3.pollen.model

import unnamed.c14
import unnamed.d04
import unnamed.d55
import unnamed.gr8
import unnamed.ix3
import unnamed.q7
import unnamed.tk8

class PollenMeasurementGeoJsonPropertyModelJsonAdapter(moshi: d55) : ix3<PollenMeasurementGeoJsonPropertyModel>() {

    /**
     * The branch numbers in fromJson follow this name order. Reorder both together.
     */
    private val options = d04.a.a("pollenTime", "maxColors")

    private val longAdapter: ix3<Long> = moshi.a(Long::class.javaPrimitiveType, emptySet(), "pollenTime")

    private val mapOfStringStringAdapter: ix3<Map<String, String>> = moshi.a(tk8.d(Map::class.java, String::class.java, String::class.java), emptySet(), "maxColors")

    override fun fromJson(d: d04): PollenMeasurementGeoJsonPropertyModel {
        d.b1()

        // Boxed so that an absent pollenTime can be told apart from a real value of 0.
        var pollenTime: Long? = null
        var max: Map<String, String>? = null
        while (d.hasNext()) {
            // Repeated keys keep the last value read.
            when (d.x(options)) {
                -1 -> {
                    d.C()
                    d.J()
                }

                0 -> pollenTime = longAdapter.fromJson(d) ?: throw gr8.l("pollenTime", "pollenTime", d)
                // A JSON null for either field fails immediately instead of falling back to a
                // default.
                1 -> max = mapOfStringStringAdapter.fromJson(d) ?: throw gr8.l("maxColors", "maxColors", d)
            }
        }
        d.D0()
        // Both fields are required. When both are absent, pollenTime is the one reported, because
        // it is checked first.
        return PollenMeasurementGeoJsonPropertyModel(
            pollenTime = pollenTime ?: throw gr8.f("pollenTime", "pollenTime", d),
            maxColors = max ?: throw gr8.f("maxColors", "maxColors", d)
        )
    }

    override fun toJson(c: c14, pollenMeasurementGeoJsonPropertyModel: PollenMeasurementGeoJsonPropertyModel?) {
        if (pollenMeasurementGeoJsonPropertyModel == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        c.e()
        c.t("pollenTime")
        longAdapter.toJson(c, pollenMeasurementGeoJsonPropertyModel.pollenTime)
        c.t("maxColors")
        mapOfStringStringAdapter.toJson(c, pollenMeasurementGeoJsonPropertyModel.maxColors)
        c.r()
    }

    override fun toString(): String = q7.a(59, "GeneratedJsonAdapter(PollenMeasurementGeoJsonPropertyModel)")
}
