package ch.admin.meteoswiss.v3.pollen.model

import unnamed.c14
import unnamed.d04
import unnamed.d55
import unnamed.gr8
import unnamed.ix3
import unnamed.q7

/**
 * Reads and writes a single required "properties" object through the nested property adapter.
 */
class PollenMeasurementGeoJsonMetadataModelJsonAdapter(moshi: d55) : ix3<PollenMeasurementGeoJsonMetadataModel>() {

    private val options = d04.a.a("properties")

    private val pollenMeasurementGeoJsonPropertyModelAdapter: ix3<PollenMeasurementGeoJsonPropertyModel> = moshi.a(PollenMeasurementGeoJsonPropertyModel::class.java, emptySet(), "properties")

    override fun fromJson(d: d04): PollenMeasurementGeoJsonMetadataModel {
        d.b1()
        // Stays null until the "properties" key is read. A repeated key overwrites the earlier
        // value.
        var properties: PollenMeasurementGeoJsonPropertyModel? = null
        while (d.hasNext()) {
            when (d.x(options)) {
                -1 -> {
                    d.C()
                    d.J()
                }

                0 -> {
                    // A key present with a JSON null fails here, separately from the missing-key
                    // failure below.
                    properties = pollenMeasurementGeoJsonPropertyModelAdapter.fromJson(d) ?: throw gr8.l("properties", "properties", d)
                }
            }
        }
        d.D0()
        // Checked only after the object ends, so the key may appear in any position.
        return PollenMeasurementGeoJsonMetadataModel(
            properties = properties ?: throw gr8.f("properties", "properties", d)
        )
    }

    override fun toJson(c: c14, pollenMeasurementGeoJsonMetadataModel: PollenMeasurementGeoJsonMetadataModel?) {
        if (pollenMeasurementGeoJsonMetadataModel == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        c.e()
        c.t("properties")
        pollenMeasurementGeoJsonPropertyModelAdapter.toJson(c, pollenMeasurementGeoJsonMetadataModel.properties)
        c.r()
    }

    override fun toString(): String = q7.a(59, "GeneratedJsonAdapter(PollenMeasurementGeoJsonMetadataModel)")
}
