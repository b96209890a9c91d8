package unnamed

import android.graphics.Bitmap
import ch.admin.meteoswiss.widget.webcam.WebcamWidgetConfigFragment

/**
 * A loaded webcam preview of the webcam widget configuration: the webcam's row is replaced by one
 * showing the image.
 */
class WebcamPreviewCallback(val fragment: WebcamWidgetConfigFragment, val item: WebcamMapEntry) :
    AsyncImageLoader.ResultCallback<Any, ConnectionCloseHeaderHandler> {
    override fun onResult(result: Any, task: ConnectionCloseHeaderHandler) {
        val adapter = fragment.adapter ?: return
        val position = adapter.items.indexOf(item)
        if (position < 0) return
        adapter.items[position] = WebcamMapEntry(item.info, result as Bitmap, item.callbacks)
        adapter.notifyItemChanged(position)
    }
}
