package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import ch.admin.meteoswiss.MapControllerHelper
import ch.admin.meteoswiss.shared.map.WebcamInfo
import ch.admin.meteoswiss.shared.map.WebcamLayerCallbacksInterface
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

// The parts of CurrentWeatherMapFragment: whose view models it shares and the webcam layer's data.

/** The current weather screen around the map: its view model (selected parameter, time) is shared. */
class WeatherViewModelOwnerProducer(private val kind: Int, private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireParentFragment()
}

/** The activity: the favourites are shared by all screens. */
class FavoritesOwnerProducer(private val kind: Int, private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireActivity()
}

/**
 * The webcam layer's data: each station's preview image (from the webcam overview, by station id)
 * as the layer's texture, and a tap on a webcam opens its detail.
 */
class WebcamDataProvider(private val fragment: Fragment) : WebcamLayerCallbacksInterface() {
    @JvmField
    var stationMap: HashMap<String, ByteArray> = HashMap()

    override fun onClickWebcam(webcam: WebcamInfo) {
        val detail = WebcamDetailFragment()
        detail.arguments = Bundle().apply { putSerializable(WebcamDetailFragment.ARGUMENT_WEBCAM_INFO, webcam) }
        MapControllerHelper.pushMapControllerFragment(fragment.requireActivity(), detail, false)
    }

    override fun getWebcamTexture(size: Int, stationId: String): TextureHolderInterface? {
        val bytes = stationMap[stationId] ?: return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return BitmapTextureHolder(Bitmap.createScaledBitmap(bitmap, size, size, true))
    }
}

/** Makes the map's webcam data provider on first use. */
class WebcamDataProviderFactory(private val kind: Int, private val fragment: Fragment) : () -> WebcamDataProvider {
    override fun invoke() = WebcamDataProvider(fragment)
}
