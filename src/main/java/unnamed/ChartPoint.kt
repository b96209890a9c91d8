package unnamed

/**
 * A labelled point on the map: x is the longitude and y the latitude (WGS 84), id its key.
 */
data class ChartPoint(@JvmField val name: String, @JvmField val x: Double, @JvmField val y: Double, @JvmField val id: String)
