/*
 * Shows a report photo in an AsyncImageView, from a local user report file or from a remote report
 * image. Both methods hide the view and return early when there is nothing to load. Otherwise they
 * pass a blank ARGB_8888 bitmap of the expected size to setImageBitmapSuspend, then run the real
 * load on Dispatchers.IO and suspend until it returns.
 */
package ch.admin.meteoswiss.crowdsourcing.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import ch.admin.meteoswiss.crowdsourcing.model.UserReport
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung
import ch.admin.meteoswiss.v3.common.view.AsyncImageView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.loadLocalImageCoroutine
import unnamed.loadRemoteImage

class CrowdsourcingPhotoView(context: Context, attrs: AttributeSet) :
    AsyncImageView(context, attrs, 0) {

    suspend fun loadReportPhoto(imageMeldung: UserReport) {
        val imageFile: File? = imageMeldung.userReportImageFile

        // A null or missing file sets the view to GONE and skips both the placeholder and the
        // load.
        if (imageFile == null || !imageFile.exists()) {
            visibility = View.GONE
            return
        }

        // create placeholder
        val placeholderWidth = imageMeldung.imageWidth ?: 1
        val placeholderHeight = imageMeldung.imageHeight ?: 1
        val placeholderBitmap =
            Bitmap.createBitmap(
                placeholderWidth,
                placeholderHeight,
                Bitmap.Config.ARGB_8888,
            )
        setImageBitmapSuspend(placeholderBitmap)

        // load bitmap
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher, so the file read stays off the main thread.
            loadLocalImageCoroutine(imageFile.path, this@CrowdsourcingPhotoView)
        }
    }

    suspend fun loadMeldungThumbnail(meldungInfo: CrowdsourcingMeldung) {
        val thumbUrl = meldungInfo.imageMediumWebpUrl
        if (thumbUrl.isNullOrBlank()) {
            visibility = View.GONE
            return
        }

        // A zero or negative thumbnail size sets the view to GONE before Bitmap.createBitmap could
        // throw on it.
        if (meldungInfo.imageThumbWidth <= 0 || meldungInfo.imageThumbHeight <= 0) {
            visibility = View.GONE
            return
        }

        // create placeholder
        val placeholderBitmap =
            Bitmap.createBitmap(
                meldungInfo.imageThumbWidth,
                meldungInfo.imageThumbHeight,
                Bitmap.Config.ARGB_8888,
            )
        setImageBitmapSuspend(placeholderBitmap)

        // now load bitmap from blur hash or url
        withContext(Dispatchers.IO) {
            // The blur hash and the thumbnail size go along with the URL, and the placeholder
            // above uses the same size.
            loadRemoteImage(
                thumbUrl,
                this@CrowdsourcingPhotoView,
                blurHash = meldungInfo.blurHash,
                width = meldungInfo.imageThumbWidth,
                height = meldungInfo.imageThumbHeight,
            )
        }
    }
}
