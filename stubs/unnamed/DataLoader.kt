// Stand-in for the map SDK's data loader (the Android side of its native renderer's loading):
// fetches over HTTP what the map layers ask for (with the app's backend setting applied to the
// URL), and decodes textures into bitmaps.
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import io.ralmetra.mapscore.shared.map.loader.DataLoaderResult
import io.ralmetra.mapscore.shared.map.loader.LoaderInterface
import io.ralmetra.mapscore.shared.map.loader.LoaderStatus
import io.ralmetra.mapscore.shared.map.loader.TextureLoaderResult
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.ByteBuffer
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request

open class DataLoader(context: Context) : LoaderInterface() {
    private val client = OkHttpClient.Builder().cache(Cache(File(context.cacheDir, "map-data"), 50L * 1024 * 1024)).build()

    override fun loadData(url: String, etag: String?): DataLoaderResult {
        val request = Request.Builder().url(BackendUrls.local(url)).apply { etag?.let { header("If-None-Match", it) } }.build()
        return try {
            client.newCall(request).execute().use { response ->
                when {
                    response.code == 304 -> DataLoaderResult(null, etag, LoaderStatus.NOOP, null)
                    response.isSuccessful -> DataLoaderResult(ByteBuffer.wrap(response.body!!.bytes()), response.header("ETag"), LoaderStatus.OK, null)
                    response.code == 404 -> DataLoaderResult(null, null, LoaderStatus.ERROR_404, response.code.toString())
                    response.code in 400..499 -> DataLoaderResult(null, null, LoaderStatus.ERROR_400, response.code.toString())
                    else -> DataLoaderResult(null, null, LoaderStatus.ERROR_OTHER, response.code.toString())
                }
            }
        } catch (e: InterruptedIOException) {
            DataLoaderResult(null, null, LoaderStatus.ERROR_TIMEOUT, e.message)
        } catch (e: IOException) {
            DataLoaderResult(null, null, LoaderStatus.ERROR_NETWORK, e.message)
        }
    }

    override fun loadTexture(url: String, etag: String?): TextureLoaderResult {
        val data = loadData(url, etag)
        val bytes = data.data?.array() ?: return TextureLoaderResult(null, data.etag, data.status, data.errorCode)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: return TextureLoaderResult(null, null, LoaderStatus.ERROR_OTHER, "not an image")
        return TextureLoaderResult(BitmapTextureHolder(bitmap), data.etag, LoaderStatus.OK, null)
    }
}
