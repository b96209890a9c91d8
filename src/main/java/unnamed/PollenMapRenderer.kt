/*
 * Draws a pollen overlay onto a map bounded tightly to Switzerland and returns the result as a new
 * bitmap resource. Non-success resources come back untouched, and a missing target size turns the
 * result into loading. A success holding a null bitmap still renders the bare map with no overlay.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Size
import ch.admin.meteoswiss.animations.BitmapTextureHolder
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.shared.map.MapOverlayFactory

class PollenMapRenderer(private val homeViewModel:HomeViewModel) {

    fun render(
        targetSize: Size?,
        ar: HomeViewModel.AvailableResource<Bitmap?>
    ): HomeViewModel.AvailableResource<Bitmap?> {
        val app = homeViewModel.application
        val data = ar.resource as? Resource.ResourceSuccess<Bitmap?>
            ?: return ar
        // Without a target size nothing can be rendered yet, so loading is reported and the
        // incoming bitmap is dropped.
        val size = targetSize
            ?: return ar.copy(resource = Resource.ResourceLoading)
        val renderer = MapRendering.createRenderer(app)
        renderer.setBounds(BoundsType.TIGHT_SWITZERLAND)

        data.data?.let { bitmap ->
            val handler = MapOverlayFactory.addPollenHomescreenOverlay(renderer, NoOpAnimationsCallback(), false)
            val colorMap =
                BitmapTextureHolder.loadFromAssets(app, "shader_scales/pollen_scale.png")
            handler.setColorMap(colorMap)
            val textureHolder = BitmapTextureHolder(bitmap, false)
            handler.setImages(textureHolder, null)
        }

        // The output always has the requested pixel size; the input bitmap serves only as an
        // overlay texture.
        val newBitmap = MapRendering.renderBitmap(renderer, size.width, size.height)
        return ar.copy(resource = Resource.ResourceSuccess(newBitmap))
    }

}
