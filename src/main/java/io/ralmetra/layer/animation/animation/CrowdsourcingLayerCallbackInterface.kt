/*
 * Callbacks for clicks, selection and drawer resets, and implementers must supply all three.
 */
package io.ralmetra.layer.animation.animation

abstract class CrowdsourcingLayerCallbackInterface {
    abstract fun onClick(dataPoint: CrowdsourcingDataPoint)

    abstract fun onResetDrawer()

    abstract fun onSelect(dataPoint: CrowdsourcingDataPoint)
}
