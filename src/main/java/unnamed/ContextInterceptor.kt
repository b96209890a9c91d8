package unnamed

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * One per application context: names the app and its version in the User-Agent of each request.
 */
class ContextInterceptor(context: Context) : Interceptor {
    private val userAgent = "ForecastClient-" +
        context.packageManager.getPackageInfo(context.packageName, 0).versionName + "-Android"

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())

    companion object {
        @JvmField
        val instances = LinkedHashMap<Context, ContextInterceptor>()

        @JvmStatic
        fun getInstance(context: Context): ContextInterceptor = synchronized(instances) {
            instances.getOrPut(context.applicationContext) { ContextInterceptor(context.applicationContext) }
        }
    }
}
