/*
 * Turns a loaded air-quality bitmap into a rendered map image of Switzerland, with the air-quality
 * overlay, its color map and hotspots drawn on it. A successful resource with a known size creates
 * a fresh renderer, then adds and fills the overlay, fixes the bounds and renders at the given
 * width and height. A missing size yields ResourceLoading, and any other resource state is
 * returned unchanged.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.util.Size
import ch.admin.meteoswiss.animations.BitmapTextureHolder
import ch.admin.meteoswiss.shared.map.BoundsType
import ch.admin.meteoswiss.shared.map.MapOverlayFactory
import ch.admin.meteoswiss.v3.home.model.HealthOverviewDto
import unnamed.HomeViewModel.AvailableResource
import unnamed.Resource.ResourceLoading
import unnamed.Resource.ResourceSuccess

class AirqualityOverlayRenderer(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(
        dimension: Size?,
        availableResource: AvailableResource<Bitmap, HealthOverviewDto?>,
    ): Resource<Bitmap> {
        val context = viewModel.getApplication<Application>()
        return when (val resource = availableResource.resource) {
            is ResourceSuccess ->
                dimension?.let {
                    val renderer = MapRendererFactory.create(context)
                    // A null bitmap skips the overlay entirely, yet the renderer is still bounded
                    // and rendered, giving a map without air-quality data.
                    resource.data?.let { bitmap ->
                        val airqualityOverlay =
                            MapOverlayFactory.addAirqualityOverlay(
                                renderer,
                                HotspotOverlayCallbacks(context, null, null),
                                WarnregionRegionLoader(context, false),
                                viewModel.showHotspots(),
                                false,
                                true,
                            )
                        // hard-coded color map, read from assets
                        airqualityOverlay.colorMap =
                            BitmapTextureHolder.loadFromAssets(
                                context,
                                "shader_scales/airquality_color_map.png",
                            )
                        airqualityOverlay.setImage(BitmapTextureHolder(bitmap, false), true)
                        // Missing health data or a missing hotspot list falls back to an empty
                        // list, so the overlay gets no hotspots.
                        val hotspots = availableResource.data?.luftHotSpotData?.data ?: arrayListOf()
                        airqualityOverlay.reloadHotspots(hotspots)
                    }
                    // Bounds are set after the overlay is added and before rendering, so each
                    // output frames the tight Switzerland bounds.
                    renderer.bounds =
                        BoundsType.TIGHT_SWITZERLAND
                    ResourceSuccess(
                        MapRendererFactory.render(
                            renderer,
                            dimension.width,
                            dimension.height,
                        ),
                    )
                } ?: ResourceLoading
            else -> resource
        }
    }
}
