/*
 * Fetches a response once, publishes its body as the success state, and then waits until the cache
 * headers say the data is due for a refresh.
 */
package unnamed

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.HttpException
import retrofit2.Response

object HttpCacheUtils {

    val cacheLazy = LazyValue2(DefaultCacheFactory())

    fun getInstance(): CacheHeaderPolicy = cacheLazy.value

    suspend fun <T> fetchCacheEntry(
        stateHolder: RetrofitStateObservable<T>,
        fetch: suspend (String?) -> Response<T>?,
        cacheControl: String?,
        maxAgeMillis: Long?,
        timeoutMillis: Long,
    ): Boolean {
        // A null response fails here, and a non-success status throws HttpException before the
        // state is touched.
        val response = fetch(cacheControl)!!
        val raw = response.raw()
        if (!raw.isSuccessful) {
            throw HttpException(response)
        }
        stateHolder.stateHolder.value = Resource.ResourceSuccess(response.body() as T)

        val expiresAt = CacheHeaderPolicy.getNextRefresh(raw) ?: CacheHeaderPolicy.getBestBefore(raw)
        val maxAge = CacheHeaderPolicy.getBackoffMillis(raw)
        // A negative backoff is clamped to 0, and without one, timeoutMillis becomes the minimum
        // wait.
        var minDelay = if (maxAge != null) {
            if (maxAge < 0L) 0L else maxAge
        } else {
            timeoutMillis
        }
        val now = System.currentTimeMillis()
        if (cacheControl == "only-if-cached") {
            // A cached answer is already as old as its Date header says
            val dateHeader: String? = raw.headers.get("Date")
            val date: Date? = if (dateHeader != null) HttpDates.parse(dateHeader) else null
            val sentAt: Long? = date?.time
            // A minimum of 60000 ms and a Date 20000 ms old leave 40000, and with no Date the age
            // counts as 0.
            val remaining = minDelay - (now - (sentAt ?: now))
            minDelay = if (remaining >= 0L) remaining else 0L
        }

        var delayMillis = maxAgeMillis
        if (expiresAt != null) {
            val untilExpiry = expiresAt - now
            // Waits until expiry but never less than the minimum, so an expiry 5000 ms away with a
            // 40000 minimum waits 40000.
            delayMillis = if (untilExpiry >= minDelay) untilExpiry else minDelay
        }
        if (delayMillis != null) {
            delay(delayMillis)
        }
        // True only when some delay was known and the wait happened.
        return delayMillis != null
    }

    fun <T> newStateFlow(fetch: suspend (String?) -> Response<T>?): RetrofitState<T> {
        return RetrofitState(
            fetchType = Dispatchers.IO,
            stateHolder = MutableStateFlow(Resource.ResourceLoading),
            fetchAction = RetrofitStateFlowAction(fetch),
        )
    }
}
