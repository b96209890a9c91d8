package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import retrofit2.Response

/**
 * The [RetrofitState] of a backend call as LiveData.
 */
object LiveDataUtils {
    fun <T> newLiveData(fetch: suspend (String?) -> Response<T>?): LiveData<Resource<T>> =
        HttpCacheUtils.newStateFlow(fetch).asLiveData()
}
