/*
 * Lets the implementer measure a label name, then draw it at a given width and height.
 */
package ch.admin.meteoswiss.shared.map

abstract class CityOverlayCallbacks {
    abstract fun drawLabel(width: Int, height: Int, name: String, isFavorite: Boolean): TextureHolder

    abstract fun measureLabel(name: String): TextureSize
}
