/*
 * Abstract callback asked for the regions of a warnregion type, given an overlay handler.
 */
package ch.admin.meteoswiss.shared.map

abstract class WarnregionLoaderCallbacks {
    /**
     * Loading warnings callbacks
     */
    abstract fun getRegions(warnregionType: WarnregionType, overlayHandler: WarnregionOverlayHandler)
}
