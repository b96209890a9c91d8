// Stand-in for the map SDK's icon layer (native renderer): draws nothing.
package io.ralmetra.mapscore.shared.map.layers.icon

import io.ralmetra.mapscore.shared.map.LayerInterface

open class IconLayerInterface {
    private val layer = LayerInterface()

    fun asLayerInterface(): LayerInterface = layer
}
