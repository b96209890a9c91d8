package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import ch.admin.meteoswiss.localforecast.model.LocalForecastData
import ch.admin.meteoswiss.v3.common.json.LocalDateAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okio.buffer
import okio.source

/**
 * Loads the local forecast of one postcode id (six digits, e.g. 800100) and the current radar
 * image through the file cache, each as a flow of loading, then the data or the error.
 */
class LocalForecastRepository {
    private val moshi = Moshi.Builder().add(CommonJsonAdapters.factory).add(LocalDateAdapter).build()

    fun loadLocalForecast(plzId: Int): Flow<Resource<LocalForecastData>> = load("https://app-prod-static.weather-service.example/v1/forecast/$plzId.json") { loader ->
        loader.file.source().buffer().use { checkNotNull(moshi.adapter(LocalForecastData::class.java).fromJson(it)) }
    }

    fun loadRadarImage(): Flow<Resource<Bitmap>> = load("https://static.forecast-app.example/v1/currentPrecipitationHomescreen.png") { loader ->
        checkNotNull(BitmapFactory.decodeFile(loader.file.path)) { "Not an image: ${loader.file}" }
    }

    private fun <T> load(url: String, read: (CachedFileLoader2<T>) -> T): Flow<Resource<T>> = flow {
        emit(Resource.ResourceLoading)
        emit(try {
            val loader = CachedFileLoader2<T>(UrlRequest(url))
            loader.loadWithCache()
            Resource.ResourceSuccess(read(loader))
        } catch (e: Exception) {
            Resource.ResourceError(e)
        })
    }.flowOn(Dispatchers.IO)
}
