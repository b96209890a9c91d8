package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import io.ralmetra.layer.animation.animation.CrowdsourcingLayerInterface
import io.ralmetra.layer.animation.animation.CrowdsourcingLayerLocalDataProvider
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The crowdsourcing layer's textures: an icon key names a drawable of the app, loaded once and
 * kept in textureCache. The map fragment shuts the executor down and clears the caches when the
 * map is detached.
 */
class CrowdsourcingLayerController(private val context: Context) : CrowdsourcingLayerLocalDataProvider() {

    /** The layer that this controller feeds; null once the map is detached. */
    var listener: CrowdsourcingLayerInterface? = null

    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    val textureCache = HashMap<String, TextureHolderInterface>()

    /** Keys whose textures are still being loaded. */
    val pendingTextures = HashSet<String>()

    override fun getTexture(iconKey: String): TextureHolderInterface = synchronized(textureCache) {
        textureCache.getOrPut(iconKey) {
            val id = context.resources.getIdentifier(iconKey, "drawable", context.packageName)
            BitmapTextureHolder(if (id != 0) BitmapFactory.decodeResource(context.resources, id) else null)
        }
    }

    override fun getSpiderPoint(): TextureHolderInterface = getTexture("ic_point_24px")
}
