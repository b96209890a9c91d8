package unnamed

/**
 * A place that the home shows: where it is and, where known, its height above sea level in metres.
 */
class HomeLocation(
    val coordinates: GeoPoint,
    val elevation: Double?,
)
