package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the value CrowdApiClient reads from its string resource (the app's language code) with
 * every crowd request.
 */
class ApiKeyInterceptor(private val apiKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept-Language", apiKey).build())
}
