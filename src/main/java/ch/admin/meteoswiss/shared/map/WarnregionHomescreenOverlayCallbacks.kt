package ch.admin.meteoswiss.shared.map

/**
 * Implementations must return a non-null TextureHolder for any warnLevel requested.
 */
abstract class WarnregionHomescreenOverlayCallbacks {
    /**
     * Get texture for a warnlevel
     */
    abstract fun getWarntriangleTexture(warnLevel: Int): TextureHolder
}
