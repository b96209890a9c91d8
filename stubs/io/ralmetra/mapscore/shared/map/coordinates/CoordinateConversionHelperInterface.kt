// Stand-in for the map SDK's coordinate conversion (native renderer). The conversions are real:
// WGS 84 (EPSG:4326) <-> Swiss LV03 (EPSG:21781) and LV95 (EPSG:2056) by swisstopo's published
// approximate formulas (about 1 m), and <-> Web Mercator (EPSG:3857) on the spherical formulas.
package io.ralmetra.mapscore.shared.map.coordinates

import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.tan

open class CoordinateConversionHelperInterface {

    fun convert(to: Int, coordinate: Coord): Coord {
        if (coordinate.systemIdentifier == to) return coordinate
        // The two Swiss grids differ by a false easting/northing of 2 000 000 / 1 000 000 m.
        if (coordinate.systemIdentifier == LV95 && to == LV03) return Coord(LV03, coordinate.x - 2000000.0, coordinate.y - 1000000.0, coordinate.z)
        if (coordinate.systemIdentifier == LV03 && to == LV95) return Coord(LV95, coordinate.x + 2000000.0, coordinate.y + 1000000.0, coordinate.z)
        return fromWgs84(to, toWgs84(coordinate))
    }

    private fun toWgs84(c: Coord): Coord = when (c.systemIdentifier) {
        WGS84 -> c
        LV95 -> lv03ToWgs84(c.x - 2000000.0, c.y - 1000000.0, c.z)
        LV03 -> lv03ToWgs84(c.x, c.y, c.z)
        MERCATOR -> Coord(WGS84, c.x / EARTH_RADIUS * 180.0 / PI, (2 * atan(exp(c.y / EARTH_RADIUS)) - PI / 2) * 180.0 / PI, c.z)
        else -> throw IllegalArgumentException("unknown coordinate system ${c.systemIdentifier}")
    }

    private fun fromWgs84(to: Int, c: Coord): Coord = when (to) {
        WGS84 -> c
        LV95 -> wgs84ToLv03(c).let { Coord(LV95, it.x + 2000000.0, it.y + 1000000.0, it.z) }
        LV03 -> wgs84ToLv03(c)
        MERCATOR -> Coord(MERCATOR, EARTH_RADIUS * c.x * PI / 180.0, EARTH_RADIUS * ln(tan(PI / 4 + c.y * PI / 360.0)), c.z)
        else -> throw IllegalArgumentException("unknown coordinate system $to")
    }

    /** x = east, y = north in metres, z = height above sea level. */
    private fun lv03ToWgs84(east: Double, north: Double, height: Double): Coord {
        val y = (east - 600000.0) / 1000000.0
        val x = (north - 200000.0) / 1000000.0
        val lambda = 2.6779094 + 4.728982 * y + 0.791484 * y * x + 0.1306 * y * x * x - 0.0436 * y * y * y
        val phi = 16.9023892 + 3.238272 * x - 0.270978 * y * y - 0.002528 * x * x - 0.0447 * y * y * x - 0.0140 * x * x * x
        return Coord(WGS84, lambda * 100.0 / 36.0, phi * 100.0 / 36.0, height + 49.55 - 12.60 * y - 22.64 * x)
    }

    private fun wgs84ToLv03(c: Coord): Coord {
        val phi = (c.y * 3600.0 - 169028.66) / 10000.0
        val lambda = (c.x * 3600.0 - 26782.5) / 10000.0
        val east = 600072.37 + 211455.93 * lambda - 10938.51 * lambda * phi - 0.36 * lambda * phi * phi - 44.54 * lambda * lambda * lambda
        val north = 200147.07 + 308807.95 * phi + 3745.25 * lambda * lambda + 76.63 * phi * phi -
            194.56 * lambda * lambda * phi + 119.79 * phi * phi * phi
        return Coord(LV03, east, north, c.z - 49.55 + 2.73 * lambda + 6.94 * phi)
    }

    companion object {
        private const val WGS84 = 4326
        private const val LV95 = 2056
        private const val LV03 = 21781
        private const val MERCATOR = 3857
        private const val EARTH_RADIUS = 6378137.0
        private val instance = CoordinateConversionHelperInterface()

        @JvmStatic
        fun independentInstance(): CoordinateConversionHelperInterface = instance
    }
}
