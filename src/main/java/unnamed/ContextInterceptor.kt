/*
 * Adds an Accept-Language header, taken from the first locale of the app's configuration, to
 * requests passing through this OkHttp interceptor.
 */
package unnamed

import android.content.Context
import androidx.core.os.ConfigurationCompat
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the language of the app's configuration with every backend request.
 */
class ContextInterceptor private constructor(private val context: Context) : Interceptor {
    companion object : InstanceHolder<ContextInterceptor, Context>({ ContextInterceptor(it.applicationContext) })

    override fun intercept(chain: Interceptor.Chain): Response {
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
        val request = chain.request().newBuilder()
        // When the locale list is empty, the request goes on without the header.
        locale?.let { request.header("Accept-Language", it.toLanguageTag()) }
        return chain.proceed(request.build())
    }
}
