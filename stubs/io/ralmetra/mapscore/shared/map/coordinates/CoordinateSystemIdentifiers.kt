// Stand-in for the map SDK's CoordinateSystemIdentifiers (native renderer): the EPSG codes of the
// systems the app names.
package io.ralmetra.mapscore.shared.map.coordinates

abstract class CoordinateSystemIdentifiers {
    companion object {
        /** Swiss CH1903+ / LV95. */
        @JvmStatic
        fun EPSG2056(): Int = 2056

        /** Swiss CH1903 / LV03. */
        @JvmStatic
        fun EPSG21781(): Int = 21781

        /** Web Mercator. */
        @JvmStatic
        fun EPSG3857(): Int = 3857

        /** WGS 84 longitude (x), latitude (y). */
        @JvmStatic
        fun EPSG4326(): Int = 4326
    }
}
