// Stand-in for the map SDK's polygon layer (native renderer): draws nothing.
package io.ralmetra.mapscore.shared.map.layers.polygon

import io.ralmetra.mapscore.shared.map.LayerInterface

open class PolygonLayerInterface {
    private val layer = LayerInterface()

    fun asLayerInterface(): LayerInterface = layer
}
