/*
 * Decodes a photo into a bitmap on the IO dispatcher, then, back on the caller's context, makes
 * the preview container visible and shows the bitmap.
 */
package ch.admin.meteoswiss.crowdsourcing.reporting

import android.graphics.Bitmap
import androidx.core.view.isVisible
import ch.admin.meteoswiss.databinding.FragmentCrowdsourcingReportPublishBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ImageFileUtils

internal suspend fun loadImagePreview(
    fragment: ReportPublishFragment,
    binding: FragmentCrowdsourcingReportPublishBinding,
    imageFile: File
) {
    val density = fragment.resources.displayMetrics.density
    val loadBitmapJob: Bitmap = withContext(Dispatchers.IO) {
        // The size passed is 400 dp in pixels, so at density 2.5 it is 1000.
        ImageFileUtils.loadScaledBitmap(imageFile, (density * 400.0f).toInt())
    }
    binding.photoContainer.isVisible = true
    binding.photoPreview.setImageBitmap(loadBitmapJob)
}
