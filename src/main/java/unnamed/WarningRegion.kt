package unnamed

/** A warn region of the dangers maps' GeoJSON: its name, its region id and the id of its warnings. */
data class WarningRegion(val name: String, val regionId: Int, val warnregionId: String)
