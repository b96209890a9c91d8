// Stand-in for the map SDK's GPS layer (native renderer): draws nothing, keeps its style and mode.
package io.ralmetra.gps.shared.gps

import io.ralmetra.mapscore.shared.map.LayerInterface

class GpsLayerInterface private constructor(val style: GpsStyleInfoInterface) {
    private val layer = LayerInterface()

    var mode = GpsMode.DISABLED

    fun asLayerInterface(): LayerInterface = layer

    companion object {
        @JvmStatic
        fun create(styleInfo: GpsStyleInfoInterface) = GpsLayerInterface(styleInfo)
    }
}
