/*
 * Supplies on demand the two textures used for lightning: shadow and white.
 */
package ch.admin.meteoswiss.shared.map

abstract class BlitzOverlayCallback {
    abstract fun blitzShadowTexture(): TextureHolder

    abstract fun blitzWhiteTexture(): TextureHolder
}
