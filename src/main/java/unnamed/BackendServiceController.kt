/*
 * Builds one OkHttp client and five Retrofit service proxies that share it, each with its own base
 * URL, then wraps single backend calls in cached state holders that screens observe. The companion
 * hands out the instance built from a Context. Kotlin runs property initializers and the init
 * block in textual order, so appId must come before httpClient, and httpClient before the init
 * block that reads it. Each state holder's lambda receives a value from HttpCacheUtils or
 * LiveDataUtils and forwards it as the call's first argument.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.net.model.ClimateMonitorOverview
import ch.admin.meteoswiss.v3.common.json.LocalDateAdapter
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** The app's backend services under the name most of their callers use. */
typealias BackendServices = BackendServiceController

class BackendServiceController(context: Context) {
    companion object : InstanceHolder<BackendServiceController, Context>(::BackendServiceController)

    /**
     * Read once from resources; AppIdInterceptor sends it on every request, and sovBcm and
     * healthHomescreen also pass it as an explicit argument.
     */
    val appId = context.getString(R.string.ubiquitous_appidentifier_appstore_live)

    /**
     * OkHttp runs these interceptors in the order added. The logging interceptor at level NONE
     * writes nothing, and it runs before HeaderInterceptor, so it would not see those headers.
     * The disk cache comes last: it answers only-if-cached calls and keeps what the network sends.
     */
    val httpClient = OkHttpClient.Builder().apply {
        addInterceptor(AppIdInterceptor(appId))
        addInterceptor(ContextInterceptor.getInstance(context))
        addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        addInterceptor(UserAgentInterceptor(UserAgentProvider.create()))
        addInterceptor(HttpCache.CacheProvider.getInstance(context))
    }.build()

    /**
     * These five vals have no initializer, so the init block must assign each exactly once before
     * the constructor returns.
     */
    val apiService: StaticApi
    val staticService: StaticResourcesApi
    val wsV1Service: MeteoApiService
    val wsV3Service: WsApiV3
    val crowdService: CrowdsourcingApi

    init {
        // Moshi consults factories added here before its built-in adapters, in the order they were
        // added.
        val moshi = Moshi.Builder()
            .add(UbiquitousPolymorphicJsonAdapter.Factory)
            .add(CommonJsonAdapters.factory)
            .add(ExtraJsonAdapters.factory)
            .add(LocalDateAdapter)
            .build()
        val moshiConverter = MoshiConverterFactory.create(moshi)
        val plainConverter = PlainConverterFactory()
        val binaryConverter = BinaryConverterFactory()
        val textConverter = ScalarsConverterFactory.create()

        // Every service shares the same client and converter order
        fun configureClient(builder: Retrofit.Builder){
            builder.client(httpClient)
            // Retrofit asks converter factories in the order added and uses the first that accepts
            // the type. Moshi accepts almost any type, so it goes last; otherwise String or binary
            // responses would be parsed as JSON.
            builder.addConverterFactory(plainConverter)
            builder.addConverterFactory(textConverter)
            builder.addConverterFactory(binaryConverter)
            builder.addConverterFactory(moshiConverter)
        }

        apiService = Retrofit.Builder().apply {
            configureClient(this)
            // Retrofit rejects a base URL whose path lacks a trailing slash and resolves relative
            // endpoint paths against it, so every literal here ends in one.
            baseUrl(BackendUrls.local("https://static.backend.example/v1/"))
        }.build().create(StaticApi::class.java)

        staticService = Retrofit.Builder().apply {
            configureClient(this)
            baseUrl(BackendUrls.local("https://static.backend.example/static/v1/"))
        }.build().create(StaticResourcesApi::class.java)

        wsV1Service = Retrofit.Builder().apply {
            configureClient(this)
            baseUrl(BackendUrls.local("https://ws.backend.example/v1/"))
        }.build().create(MeteoApiService::class.java)

        wsV3Service = Retrofit.Builder().apply {
            configureClient(this)
            baseUrl(BackendUrls.local("https://ws.backend.example/v3/"))
        }.build().create(WsApiV3::class.java)

        crowdService = Retrofit.Builder().apply {
            configureClient(this)
            baseUrl(BackendUrls.local("https://crowd.backend.example/v16/"))
        }.build().create(CrowdsourcingApi::class.java)
    }

    /**
     * This LiveData and the StateFlow below are separate holders for the same endpoint.
     */
    val alertswissMeldungenLiveData = LiveDataUtils.newLiveData {
        apiService.alertswissMeldungen(it)
    }

    val alertswissMeldungen = HttpCacheUtils.newStateFlow {
        apiService.alertswissMeldungen(it)
    }

    val sovBcmLiveData = LiveDataUtils.newLiveData {
        apiService.sovBcm(it, appId)
    }

    val sovBcm = HttpCacheUtils.newStateFlow {
        apiService.sovBcm(it, appId)
    }

    val radarHomescreen = HttpCacheUtils.newStateFlow {
        apiService.radarHomescreen(it)
    }

    val warningsHomescreen = HttpCacheUtils.newStateFlow {
        apiService.warningsHomescreen(it)
    }

    val warningsOverview = HttpCacheUtils.newStateFlow {
        apiService.warningsOverview(it)
    }

    val healthHomescreen = HttpCacheUtils.newStateFlow {
        apiService.healthHomescreen(it,appId)
    }

    val crowdsourcingOverviewHomescreen = HttpCacheUtils.newStateFlow {
        crowdService.overviewHomescreen(it)
    }

    val crowdsourcingOverview = HttpCacheUtils.newStateFlow {
        crowdService.overview(it)
    }

    val forecastHomescreen = HttpCacheUtils.newStateFlow { apiService.forecastHomescreen(it) }

    val climateOverview = HttpCacheUtils.newStateFlow { apiService.climateOverview(it) }

    /** The regional text reports (north, west, south) in [language]. */
    fun textProductsRequest(language: String) = HttpCacheUtils.newStateFlow { apiService.textProducts(it, language) }

    /** The GAFOR routes with their cross sections. */
    suspend fun loadGafor() = apiService.gaforRoutes(null)

    /** An image of the backend at the path or URL [s], such as a climate map image. */
    fun createFlow(s: String): RetrofitState<Bitmap> {
        // A new holder on every call; callers that want to reuse one image flow must keep the
        // returned object.
        return HttpCacheUtils.newStateFlow { apiService.image(it, s) }
    }

}
