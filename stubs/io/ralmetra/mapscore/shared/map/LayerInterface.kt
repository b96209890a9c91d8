// Stand-in for the map SDK's LayerInterface (native renderer): a layer on the map that draws
// nothing and keeps what the app sets on it.
package io.ralmetra.mapscore.shared.map

open class LayerInterface {
    var isHidden = false
        private set
    var alpha = 1f
        private set
    var map: MapInterface? = null
        private set

    fun show() {
        isHidden = false
    }

    fun hide() {
        isHidden = true
    }

    fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    /** Called by the map when the layer is inserted. */
    open fun onAdded(map: MapInterface) {
        this.map = map
    }

    /** Called by the map when the layer is removed. */
    open fun onRemoved() {
        map = null
    }
}
