/*
 * Shows a loaded bitmap on the mountain view; the resource itself must be non-null, and a resource
 * holding no Bitmap value leaves the previous image in place.
 */
package ch.admin.meteoswiss.v3.home

import android.graphics.Bitmap
import unnamed.HomeBinding
import unnamed.Resource

class HomeMountainImageCoroutine(
    binding: HomeBinding,
) : suspend (Resource<*>?) -> Unit {
  val binding = binding

  override suspend fun invoke(resource: Resource<*>?) {
    val resultBitmap = resource!!.valueOrNull() as Bitmap?
    if (resultBitmap != null) {
      binding.mountainView.mountainImage = resultBitmap
    }
  }
}
