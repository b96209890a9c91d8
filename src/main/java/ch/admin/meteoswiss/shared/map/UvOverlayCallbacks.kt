/*
 * Platform side of the UV overlay: measureLabel returns a texture size for a label, and getUvLabel
 * returns a TextureHolder for a label of given size with three UV values.
 */
package ch.admin.meteoswiss.shared.map

/**
 * UV overlay callbacks implemented by the platform
 */
abstract class UvOverlayCallbacks {

  abstract fun measureLabel(
    name: String,
    has3Values: Boolean,
    drawName: Boolean,
  ): TextureSize

  abstract fun getUvLabel(
    width: Int,
    height: Int,
    name: String,
    has3Images: Boolean,
    drawName: Boolean,
    uvLeft: Int,
    uvMiddle: Int,
    uvRight: Int
  ): TextureHolder
}
