// Stand-in for the layer-animation SDK's native crowdsourcing layer (renderer), made by
// CrowdsourcingLayerInterface.create: draws nothing, keeps the reports and time range set on it.
package io.ralmetra.layer.animation.animation

import io.ralmetra.mapscore.shared.map.LayerInterface

class CrowdsourcingLayer(
    val localDataProvider: CrowdsourcingLayerLocalDataProvider,
    val callback: CrowdsourcingLayerCallbackInterface,
) : CrowdsourcingLayerInterface() {
    private val layer = LayerInterface()

    var data: ArrayList<CrowdsourcingDataPoint> = ArrayList()
        private set
    var timeRange: LongRange? = null
        private set

    override fun asLayerInterface(): LayerInterface = layer

    override fun invalidateTextureCache(key: String) {
    }

    override fun resetSelection() {
    }

    override fun setData(data: ArrayList<CrowdsourcingDataPoint>) {
        this.data = data
    }

    override fun setTime(from: Long, to: Long) {
        timeRange = from..to
    }
}
