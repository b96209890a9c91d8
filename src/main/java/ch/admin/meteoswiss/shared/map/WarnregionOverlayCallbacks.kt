package ch.admin.meteoswiss.shared.map

/**
 * getWarniconTexture must return a non-null texture for every warnType and darkMode pair.
 */
abstract class WarnregionOverlayCallbacks {
    /** Warning icon texture for a warning type */
    abstract fun getWarniconTexture(warnType: Int, darkMode: Boolean): TextureHolder

    /**
     * Called when a warn region is clicked.
     */
    abstract fun clickWarnregion(regionId: Int, selectedTypes: ArrayList<Int>, warnings: ArrayList<WarningEntry>, type: WarnregionType): Boolean

    /** Reset the selected region. */
    abstract fun resetSelectedRegion()
}
