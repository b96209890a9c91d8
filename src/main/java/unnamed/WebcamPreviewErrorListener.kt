package unnamed

/**
 * A webcam preview of the webcam widget configuration that failed to load: the row stays without
 * an image.
 */
class WebcamPreviewErrorListener : AsyncImageLoader.ErrorListener {
    override fun onError(error: Exception) {
    }
}
