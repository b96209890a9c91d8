/*
 * Downloads one image per map layer, wraps each in a color-scaled overlay renderer, and stacks
 * bitmaps as fading image views inside the bound TileView's frame. renderTiles is the suspend
 * entry point: it sets the aspect ratio from the map bounds and, for a new URL template, clears
 * renderedTiles and pushes a 1×1 placeholder through addRenderedBitmap before fetching layers one
 * by one. addRenderedBitmap keeps renderedVersion rising, so late results are logged and dropped.
 * Both methods do nothing when bindingView is null.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import ch.admin.meteoswiss.animations.BitmapTextureHolder
import ch.admin.meteoswiss.net.model.MapBounds
import ch.admin.meteoswiss.shared.map.MapOverlayFactory
import ch.admin.meteoswiss.shared.map.SourceColorChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

/**
 * Renders map layers into the bound tile view.
 */
class MapTile {

    /**
     * The view holder bindings.
     */
    var bindingView: TileView? = null

    /**
     * The current url this tile was rendered with.
     */
    private var currentUrl: String? = null

    /**
     * The current rendered version.
     */
    private var renderedVersion: Int = 0

    /**
     * The current rendered map tiles by the model id.
     */
    val renderedTiles: LinkedHashMap<String, Any> = LinkedHashMap()

    /**
     * The sequence number for the async image loader.
     */
    private val sequence = AtomicInteger(1)

    /**
     * Set the rendered tile.
     *
     * @param render the tile to set.
     * @param globalVersion the global version so every tile will be kept consistent. If a tile with the same or a higher [globalVersion] was already set, the rendered tile is dropped.
     */
    internal fun addRenderedBitmap(render: Bitmap, globalVersion: Int) {
        val bindingView = bindingView ?: return

        // Only strictly newer versions pass: with renderedVersion at 3, versions 3 and below are
        // dropped and 4 is shown.
        if (globalVersion <= renderedVersion) {
            Log.w("AbstractMapTile ${MapTile::class.java.simpleName}", "rendered map is already outdated; dropped")
            return
        }

        // Set before the view is added, so a second call with the same version is rejected even
        // while this one is still fading in.
        renderedVersion = globalVersion

        with(bindingView.frame) {
            // Inflated without attaching so it can be set up before addView; the layout root must
            // be an ImageView for the cast below.
            val tileLayer = LayoutInflater.from(context).inflate(R.layout.layout_map_tile, this, false)
            val tileImage = (tileLayer as ImageView).apply {
                tag = globalVersion
                setImageBitmap(render)
            }

            addView(tileLayer)

            // fade in the new tile
            ObjectAnimator.ofFloat(tileImage, "alpha", 0f, 1f)
                .setDuration(250L)
                .apply {
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // finish on the view's message queue
                            post(FadeInRunnable(this@with, globalVersion))
                        }
                    })
                }.start()
        }
    }

    /**
     * Render all given tile layers.
     */
    suspend fun renderTiles(urlTemplate: String, tileLayers: List<MapLayer>, mapBounds: MapBounds) {
        val binding = bindingView ?: return

        with(binding) {
            // Forces a layout when the root has not been measured yet, since the renderer later
            // reads frame.width and frame.height.
            if (root.width <= 0) ViewUtils.forceLayout(root)

            // Height is the Y span and width the X span; a Y span of 200 and an X span of 400 give
            // an aspect ratio of 0.5.
            val height = abs(mapBounds.getRightY() - mapBounds.getLeftY())
            val width = abs(mapBounds.getUpperX() - mapBounds.getLowerX())

            aspectView.setAspectRatio(height / width)

            if (urlTemplate == currentUrl) {
                // we only need to update the aspect ratio
                return
            } else {
                // starting with an empty rendering
                currentUrl = urlTemplate
                renderedTiles.clear()
                withContext(Dispatchers.Main) {
                    // Reset to -1 so the blank placeholder, version 0, passes the strictly-newer
                    // check and is added as the newest layer.
                    renderedVersion = -1
                    addRenderedBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), 0)
                }
            }

            // Layers are fetched one after another; {MM} in the template is replaced by each layer
            // id.
            tileLayers.forEach { tileLayer ->
                val concreteUrl = urlTemplate.replace(
                    "{MM}",
                    tileLayer.id
                )

                val backendServiceController = BackendServiceController.factory.get(root.context)
                val response = withContext(Dispatchers.IO) {
                    backendServiceController.getImageSync(concreteUrl)
                }
                val bitmap = response.body()

                // On an unsuccessful response or empty body, an AsyncResultLoader is started whose
                // success adds its bitmap under the next sequence number, the root is marked
                // loaded, and the HttpException skips all remaining layers.
                if (!response.isSuccessful || bitmap == null) {
                    bindingView?.let { bindingView ->
                        val version = sequence.getAndIncrement()
                        val loader: AsyncLoader = AsyncResultLoader<Bitmap>()
                        loader.onSuccess = { result -> addRenderedBitmap(result, version) }
                        loader.load { MapLayoutHelper.markLoaded(bindingView.root) }
                    }

                    MapLayoutHelper.markLoaded(bindingView?.root)

                    throw HttpException(response)
                }

                with(MapRendererFactory.create(root.context)) {
                    MapOverlayFactory.addLinearColorScaleOverlay(
                        this,
                        SourceColorChannel.BLUE,
                        SourceColorChannel.RED,
                        10
                    )
                        .apply {
                            val left = mapBounds.getLeftY()
                            val upper = mapBounds.getUpperX()
                            val right = mapBounds.getRightY()
                            val lower = mapBounds.getLowerX()

                            setFrameEpsg21781(left, upper, right, lower)

                            // If the scale asset cannot be read, the root is marked stale or
                            // loaded and the trace printed, but the layer still gets its image
                            // below.
                            try {
                                val scaleBitmap = root.context.assets.open("shader_scales/precipitation_probability_scale.png")
                                    .use { stream -> BitmapFactory.decodeStream(stream) }

                                setColorMap(BitmapTextureHolder(scaleBitmap, true))
                            } catch (e: Exception) {
                                if (e is CachedFileLoader2.StaleCacheException) {
                                    MapLayoutHelper.markStale(bindingView?.root)
                                } else {
                                    MapLayoutHelper.markLoaded(bindingView?.root)
                                }

                                e.printStackTrace()
                            }

                            setImages(BitmapTextureHolder(bitmap, true), null)
                        }

                    setBoundsEpsg21781(
                        mapBounds.getLeftY(),
                        mapBounds.getUpperX(),
                        mapBounds.getRightY(),
                        mapBounds.getLowerX()
                    )

                    // The tile is sized from the frame's current size and stored under the layer
                    // id, replacing any earlier entry for that id.
                    renderedTiles[tileLayer.id] = MapRendererFactory.createTile(this, frame.width, frame.height)
                }
            }

            // The root is marked loaded on the main thread only after every layer has rendered.
            withContext(Dispatchers.Main) {
                MapLayoutHelper.markLoaded(bindingView?.root)
            }
        }
    }
}
