// Stand-in for the map SDK's vector tile layer (native renderer). It draws nothing. Once on a map
// it fetches what a renderer would ask for: the style (from the local data provider or through the
// loaders), then each source's data and the sprite, from the provider or the loaders by the URLs the
// style names. It keeps the results and what the app sets (selection delegate, global state).
package io.ralmetra.mapscore.shared.map.layers.tiled.vector

import io.ralmetra.mapscore.map.loader.FontLoader
import io.ralmetra.mapscore.shared.map.LayerInterface
import io.ralmetra.mapscore.shared.map.MapInterface
import io.ralmetra.mapscore.shared.map.loader.DataLoaderResult
import io.ralmetra.mapscore.shared.map.loader.LoaderInterface
import io.ralmetra.mapscore.shared.map.loader.LoaderStatus
import io.ralmetra.mapscore.shared.map.loader.TextureLoaderResult
import io.ralmetra.mapscore.shared.map.scheduling.ExecutionEnvironment
import io.ralmetra.mapscore.shared.map.scheduling.TaskConfig
import io.ralmetra.mapscore.shared.map.scheduling.TaskInterface
import io.ralmetra.mapscore.shared.map.scheduling.TaskPriority
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import org.json.JSONObject
import kotlin.math.roundToInt

class Tiled2dMapVectorLayerInterface private constructor(
    val layerName: String,
    private val styleJsonUrl: String?,
    private val loaders: ArrayList<LoaderInterface>,
    val fontLoader: FontLoader?,
    private val localDataProvider: Tiled2dMapVectorLayerLocalDataProviderInterface?,
    val symbolDelegate: Tiled2dMapVectorLayerSymbolDelegateInterface?,
) {
    /** The layer as the map holds it; it leads back to its vector layer. */
    inner class Layer : LayerInterface() {
        val vectorLayer get() = this@Tiled2dMapVectorLayerInterface

        override fun onAdded(map: MapInterface) {
            super.onAdded(map)
            map.getScheduler().addTask(object : TaskInterface() {
                override fun getConfig() = TaskConfig("load_$layerName", 0, TaskPriority.NORMAL, ExecutionEnvironment.IO)

                override fun run() = load(map.getPixelDensity())
            })
        }
    }

    private val layer = Layer()

    var selectionDelegate: Tiled2dMapVectorLayerSelectionCallbackInterface? = null
        private set
    var globalState: HashMap<String, VectorLayerFeatureInfoValue> = HashMap()
        private set
    var minZoomLevelIdentifier: Int? = null
        private set
    var styleJson: String? = null
        private set

    /** Data loaded for each source of the style, by source name. */
    val sourceData = ConcurrentHashMap<String, DataLoaderResult>()
    var spriteJson: DataLoaderResult? = null
        private set
    var spriteTexture: TextureLoaderResult? = null
        private set
    private val loaded = CountDownLatch(1)

    fun asLayerInterface(): LayerInterface = layer

    fun setSelectionDelegate(selectionDelegate: Tiled2dMapVectorLayerSelectionCallbackInterface?) {
        this.selectionDelegate = selectionDelegate
    }

    fun setGlobalState(properties: HashMap<String, VectorLayerFeatureInfoValue>) {
        globalState = properties
    }

    fun setMinZoomLevelIdentifier(value: Int?) {
        minZoomLevelIdentifier = value
    }

    /** Waits until the layer, once on a map, has fetched its style and data. */
    fun awaitLoaded() = loaded.await()

    private fun load(pixelDensity: Float) {
        try {
            val style = localDataProvider?.getStyleJson()
                ?: styleJsonUrl?.let { url -> loadData(url).data?.let { text(it) } }
                ?: return
            styleJson = style
            val json = JSONObject(style)
            val sources = json.optJSONObject("sources") ?: JSONObject()
            for (name in sources.keys()) {
                val source = sources.getJSONObject(name)
                val url = source.opt("data") as? String ?: source.optString("url").takeIf { it.isNotEmpty() } ?: continue
                sourceData[name] = if (source.optString("type") == "geojson" && localDataProvider != null) {
                    localDataProvider.loadGeojson(name, url).get()
                } else {
                    loadData(url)
                }
            }
            val sprite = json.optString("sprite").takeIf { it.isNotEmpty() } ?: return
            val scale = (pixelDensity / 160f).roundToInt().coerceIn(1, 3)
            if (localDataProvider != null) {
                spriteJson = localDataProvider.loadSpriteJsonAsync(layerName, sprite, scale).get()
                spriteTexture = localDataProvider.loadSpriteAsync(layerName, sprite, scale).get()
            } else {
                val suffix = if (scale > 1) "@${scale}x" else ""
                spriteJson = loadData("$sprite$suffix.json")
                spriteTexture = loaders.asSequence().map { it.loadTexture("$sprite$suffix.png", null) }
                    .firstOrNull { it.status == LoaderStatus.OK }
            }
        } finally {
            loaded.countDown()
        }
    }

    /** The first loader that answers OK wins, as in the renderer. */
    private fun loadData(url: String): DataLoaderResult {
        var result = DataLoaderResult(null, null, LoaderStatus.NOOP, null)
        for (loader in loaders) {
            result = loader.loadData(url, null)
            if (result.status == LoaderStatus.OK) break
        }
        return result
    }

    companion object {
        /** The whole buffer as UTF-8: the app's loaders hand it over filled, not flipped. */
        private fun text(buffer: ByteBuffer): String {
            val whole = buffer.duplicate().apply { clear() }
            return ByteArray(whole.remaining()).also { whole.get(it) }.toString(Charsets.UTF_8)
        }

        /** No custom zoom info is supported by the stand-in: customZoomInfo must be null. */
        @JvmStatic
        fun createExplicitly(
            layerName: String,
            styleJson: String?,
            localStyleJson: Boolean?,
            loaders: ArrayList<LoaderInterface>,
            fontLoader: FontLoader?,
            localDataProvider: Tiled2dMapVectorLayerLocalDataProviderInterface?,
            customZoomInfo: Nothing?,
            symbolDelegate: Tiled2dMapVectorLayerSymbolDelegateInterface?,
            sourceUrlParams: HashMap<String, String>?,
        ): Tiled2dMapVectorLayerInterface? =
            Tiled2dMapVectorLayerInterface(layerName, styleJson, loaders, fontLoader, localDataProvider, symbolDelegate)
    }
}
