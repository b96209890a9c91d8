// Stand-in for the app's off-screen map snapshot (the native map renderer drawing an overlay into a
// bitmap for the local forecast's radar card). The renderer it makes is the legacy map renderer's
// stand-in, which keeps the overlays but draws nothing, so the snapshot is an empty bitmap of the
// asked size.
package unnamed

import android.content.Context
import android.graphics.Bitmap
import ch.admin.meteoswiss.shared.map.MapViewRenderer
import ch.admin.meteoswiss.shared.map.MapViewRendererDelegate
import ch.admin.meteoswiss.shared.map.TextureHolder

object MapSnapshotRenderer {
    fun create(context: Context?): MapViewRenderer = MapViewRenderer.createNonInteractive(NoScreen, context?.resources?.displayMetrics?.density ?: 1f)

    fun render(renderer: MapViewRenderer, width: Int, height: Int): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    /** An off-screen renderer has no surface to bind or redraw, and loads no images. */
    private object NoScreen : MapViewRendererDelegate() {
        override fun bindMainDrawable() = Unit

        override fun invalidate() = Unit

        override fun loadImageToTexture(fileName: String): TextureHolder = error("No images in a snapshot: $fileName")
    }
}
