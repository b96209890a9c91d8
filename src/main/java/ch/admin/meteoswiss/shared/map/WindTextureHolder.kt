/*
 * Abstract pixel source with width, height, Int pixel lookup and an explicit destroy.
 */
package ch.admin.meteoswiss.shared.map

abstract class WindTextureHolder {
    abstract fun getPixel(x: Int, y: Int): Int
    abstract fun destroy(): Unit
    abstract fun getHeight(): Int
    abstract fun getWidth(): Int
}
