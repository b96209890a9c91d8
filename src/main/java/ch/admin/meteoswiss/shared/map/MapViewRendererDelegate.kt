/*
 * Callbacks the renderer factories receive: drawable binding, redraw requests, texture loading.
 */
package ch.admin.meteoswiss.shared.map

abstract class MapViewRendererDelegate {
    abstract fun bindMainDrawable()

    abstract fun invalidate()

    abstract fun loadImageToTexture(fileName: String): TextureHolder
}
