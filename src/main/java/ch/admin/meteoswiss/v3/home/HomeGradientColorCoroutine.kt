/*
 * Sets the mountain view's background to the given gradient and publishes the gradient's first
 * colour to sharedViewModel.gradientColor; a null drawable, null colours or an empty colour array
 * publish null.
 */
package ch.admin.meteoswiss.v3.home

import android.graphics.drawable.GradientDrawable
import unnamed.HomeBinding

class HomeGradientColorCoroutine(
    binding: HomeBinding,
    homeFragment: HomeFragment,
) : suspend (GradientDrawable?) -> Unit {
  val binding = binding

  val homeFragment = homeFragment

  override suspend fun invoke(drawable: GradientDrawable?) {
    binding.mountainView.background = drawable
    homeFragment.sharedViewModel.gradientColor.value = drawable?.colors?.getOrNull(0)
  }
}
