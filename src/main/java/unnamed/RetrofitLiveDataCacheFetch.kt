/*
 * Marks cache as loading, then runs a first checkCacheFreshness pass. That pass uses the no-cache
 * directive when noCache is set and otherwise does an only-if-cached lookup. Further passes with
 * no directive repeat while the previous pass returns true. Cancellation ends the function
 * quietly; any other exception is posted to cache as a ResourceError.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

suspend fun <Weather> retrofitLiveDataCacheFetch(
    cache: wn6<Resource<ym6<Weather>>>,
    noCache: Boolean,
    block: suspend (String) -> ym6<Weather>,
) {
    try {
        cache.l(Resource.ResourceLoading)
        // Only the no-cache pass can stop the loop early: if it returns false, no further pass
        // runs. The other branch always yields true, so at least one pass with no directive
        // follows.
        var continueCheck = if (noCache) {
            checkCacheFreshness(
                cache,
                block,
                cacheDirective = "no-cache",
                null,
                10_000L
            )
        } else {
            // A failed cache lookup is not an error; the regular requests follow in any case.
            try {
                checkCacheFreshness(
                    cache,
                    block,
                    cacheDirective = "only-if-cached",
                    0L,
                    0L
                )
            } catch (_: HttpException) {
            } catch (_: IOException) {
            }
            true
        }
        while (continueCheck) {
            continueCheck = checkCacheFreshness(
                cache,
                block,
                cacheDirective = null,
                null,
                10_000L
            )
        }
    } catch (_: CancellationException) {
        // Do nothing
    } catch (e: Exception) {
        cache.l(Resource.ResourceError(e) { cache })
    }
}
