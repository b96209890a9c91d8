package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app identifier with every backend request.
 */
class AppIdInterceptor(private val appId: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-App-Id", appId).build())
}
