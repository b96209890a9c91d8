/*
 * Emits one response and then suspends for as long as that response is judged fresh.
 * checkCacheFreshness calls block with a Cache-Control value, emits a success Resource or throws
 * HttpException, then sets the wait from header-derived refresh and backoff times. It returns
 * whether any wait happened.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

suspend fun checkCacheFreshness(
    emit: FlowCollector<Resource<Any>>,
    block: suspend (cacheControl: String) -> CacheResponse,
    cacheControl: String,
    maxAgeMillis: Long?,
    defaultMillis: Long,
): Boolean {
    val result = block(cacheControl)
    val (response, body) = result
    if (response.isSuccessful) emit.emit(Resource.ResourceSuccess(body))
    else throw HttpException(result)

    val nextRefresh: Long? = response.let(CacheHeaderPolicy::getNextRefresh)
        ?: response.let(CacheHeaderPolicy::getBestBefore)

    var maxForCacheMillis = response.let(CacheHeaderPolicy::getBackoffMillis)
        ?.coerceAtLeast(0)
        ?: defaultMillis

    val now = System.currentTimeMillis()

    if (cacheControl == "only-if-cached") {
        val servedDateMillis: Long = response.headers["Date"]?.let(HttpDates::parse)?.time
            ?: now
        // Only cached answers are aged. For example, a 600000 ms backoff on a response served
        // 200000 ms ago leaves 400000 ms. An older response clamps to 0, and a missing Date header
        // counts as zero age.
        val servedRelativeMaxAge = maxForCacheMillis - (now - servedDateMillis)
        maxForCacheMillis = if (servedRelativeMaxAge >= 0) servedRelativeMaxAge else 0
    }

    // combine next refresh and max age of the response to decide cache freshness
    val timeUntil = nextRefresh?.run {
        // The wait is whichever is later, the refresh time or the backoff. For example, 30000 ms
        // remaining against a 60000 ms backoff gives 60000. Without a refresh time maxAgeMillis is
        // used, and cacheFreshnessFlow passes null, which means no delay and a false result.
        val remaining = minus(now)
        if (remaining < maxForCacheMillis) maxForCacheMillis else remaining
    } ?: maxAgeMillis

    timeUntil?.let { delay(it) }

    return timeUntil != null
}

fun cacheFreshnessFlow(block: suspend (cacheControl: String) -> CacheResponse) =
    flow<Resource<Any>> {
        checkCacheFreshness(this, block, "only-if-cached", null, 0L)
    }
