/*
 * A read-only image tile with four integer bounds, an optional texture, an optional wind texture,
 * optional float data, a run string and a time.
 */
package ch.admin.meteoswiss.shared.map

import java.io.IOException

abstract class ImageHolder {
  abstract val lowerX: Int

  abstract val upperX: Int

  abstract val leftY: Int

  abstract val rightY: Int

  abstract val image: TextureHolder?

  abstract val windImage: WindTextureHolder?

  abstract val floatArray: ArrayList<Float>?
    @Throws(IOException::class)
    get

  abstract val run: String

  abstract val time: Long
}
