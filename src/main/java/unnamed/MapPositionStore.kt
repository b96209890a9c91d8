package unnamed

/**
 * The legacy map's position for each map mode, kept while the app runs, so that the next screen of
 * the same mode starts where the last one left the map.
 */
object MapPositionStore {
    @JvmField
    val positions = HashMap<MapMode, MapPosition>()

    enum class MapMode {
        MAP,
        INDIVIDUAL,
    }

    class MapPosition(@JvmField val x: Float, @JvmField val y: Float, @JvmField val zoom: Float)
}
