/*
 * Reports image and texture sizes as separate values and can attach itself to a GL texture.
 */
package ch.admin.meteoswiss.shared.map

abstract class TextureHolder {
    abstract val imageWidth: Int

    abstract val imageHeight: Int

    abstract val textureWidth: Int

    abstract val textureHeight: Int

    abstract fun attachToGLTexture()
}
