package unnamed

import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * Loads data through [block] following the cache control policies:
 * ```
 * refresh:     "no-cache" call
 * no refresh:  "only-if-cached" call, HTTP and IO failures of this call are ignored
 * ```
 * Afterwards calls without cache control are repeated as long as the previous call returned true.
 *
 * Emits [Resource.ResourceLoading] at start and [Resource.ResourceError] if a call fails.
 * Cancellation ends the load without emitting an error.
 */
internal class RetrofitStateFlowAction<T>(private val block: suspend (String?) -> retrofit2.Response<T>?) {

    suspend operator fun RetrofitStateObservable<T>.invoke(refresh: Boolean) {
        stateHolder.value = Resource.ResourceLoading
        // The CancellationException catch must stay ahead of the generic Exception catch, or a
        // cancelled load would emit an error.
        try {
            var repeat = if (refresh) {
                fetchCacheEntry(block, "no-cache", null, 10000L)
            } else {
                try {
                    fetchCacheEntry(block, "only-if-cached", 0L, 0L)
                } catch (ex: HttpException) {
                    // ignore
                } catch (ex: IOException) {
                    // ignore
                }
                // Whatever the cached call returned or threw, the loop below always makes at least
                // one uncached call.
                true
            }
            while (repeat) {
                repeat = fetchCacheEntry(block, null, null, 10000L)
            }
        } catch (ex: CancellationException) {
            // do not emit the error
        } catch (ex: Exception) {
            stateHolder.value = Resource.ResourceError<T>(ex, RetryAction(this))
        }
    }
}
