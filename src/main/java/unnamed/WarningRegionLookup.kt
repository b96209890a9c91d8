package unnamed

import org.json.JSONObject

/** Finds a warning region of a warnings GeoJSON by its region id (feature property regionId). */
object WarningRegionLookup {
    class Region(val regionKey: String, val id: Int, val name: String)

    @JvmStatic
    fun findRegion(regionId: String, geoJson: String?): Region? {
        val features = geoJson?.let { JSONObject(it).optJSONArray("features") } ?: return null
        for (i in 0 until features.length()) {
            val properties = features.getJSONObject(i).optJSONObject("properties") ?: continue
            if (properties.optString("regionId") == regionId && properties.has("warnregionId")) {
                return Region(properties.getString("warnregionId"), properties.getInt("regionId"), properties.optString("name"))
            }
        }
        return null
    }
}
