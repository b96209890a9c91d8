package ch.admin.meteoswiss.shared.map

/**
 * The nullable texture return lets a warn level produce no triangle.
 */
abstract class AirqualityOverlayCallbacks {
    /* *
     * Provides texture for given warnlevel
     */
    abstract open fun getWarntriangleTexture(warnLevel: Int): TextureHolder?

    abstract open fun getHotspotLabel(width: Int, height: Int, size: Int, color: String): TextureHolder

    /* *
     * Triggers a click on the canton defined by canton, cantonShort
     */
    abstract open fun clickCanton(canton: String, cantonShort: String, isIcon: Boolean): Boolean

    /**
     * Carries no region argument and clears whatever is selected.
     */
    abstract open fun resetSelectedRegion(): Unit
}
