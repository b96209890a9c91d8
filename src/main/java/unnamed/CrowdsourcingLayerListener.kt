package unnamed

import io.ralmetra.layer.animation.animation.CrowdsourcingDataPoint
import io.ralmetra.layer.animation.animation.CrowdsourcingLayerCallbackInterface
import io.ralmetra.mapscore.shared.map.coordinates.Coord

/**
 * Hands the crowdsourcing layer's taps to the map fragment: a tapped or selected point shows its
 * report (the point's identifier is the report id), a reset of the drawer hides it. The layer
 * interface names no cluster callback, so onClusterSelected is kept for when one calls it.
 */
class CrowdsourcingLayerListener(
    private val showReport: (String) -> Unit,
    private val hideReport: (String?) -> Unit,
    val onClusterSelected: (String, Coord) -> Unit,
) : CrowdsourcingLayerCallbackInterface() {

    override fun onClick(dataPoint: CrowdsourcingDataPoint) {
        showReport(dataPoint.identifier)
    }

    override fun onResetDrawer() {
        hideReport(null)
    }

    override fun onSelect(dataPoint: CrowdsourcingDataPoint) {
        showReport(dataPoint.identifier)
    }
}
