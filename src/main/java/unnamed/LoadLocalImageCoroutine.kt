/*
 * Decodes the file at path with BitmapFactory and passes the result to the view, which is null if
 * the data cannot be decoded. use closes the stream even when decoding or setting fails.
 */
package unnamed

import android.graphics.BitmapFactory
import ch.admin.meteoswiss.v3.common.view.AsyncImageView
import java.io.FileInputStream

suspend fun loadLocalImageCoroutine(path: String, view: AsyncImageView) {
    FileInputStream(path).use {
        view.setImageBitmapSuspend(BitmapFactory.decodeStream(it))
    }
}
