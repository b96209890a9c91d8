package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the key that CrowdApiClient reads from its string resource with every crowd request.
 */
class ApiKeyInterceptor(private val apiKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("x-api-key", apiKey).build())
}
