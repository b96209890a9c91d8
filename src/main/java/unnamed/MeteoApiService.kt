/*
 * Declares the suspending Retrofit calls for hail reports, station and postal-code overviews,
 * homescreen forecast graphs and push registration. Retrofit generates the implementation from
 * these annotations. Calls returning Response let the caller inspect the status, while calls
 * without a return type only suspend until the request completes.
 */
package unnamed

import ch.admin.meteoswiss.crowdsourcing.model.LegacyHailReport
import ch.admin.meteoswiss.push.gps.GpsPushRegistrationPayload
import ch.admin.meteoswiss.shared.graphs.HomescreenHeaderGraphData
import ch.admin.meteoswiss.v3.home.model.HomecreenLocationForecastsDto
import ch.admin.meteoswiss.v3.home.model.MeasurementStationOverviewDto
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MeteoApiService {

    /**
     * With no Response wrapper, a non-2xx status surfaces as an exception rather than a value the
     * caller can check.
     */
    @POST("hagel")
    @Headers("Content-Type: application/json")
    suspend fun postHailReport(@Body payload: LegacyHailReport)

    @GET("stationOverview")
    suspend fun getStationOverview(
        @Header("Cache-Control") cacheControl: String?,
        @Query("station") station: String
    ): Response<Map<String, MeasurementStationOverviewDto>>

    @GET("plzOverview")
    suspend fun getPlzOverview(
        @Header("Cache-Control") cacheControl: String?,
        @Query("large") plzs: String,
        @Query("small") plzsSmall: String,
    ): Response<HomecreenLocationForecastsDto>

    /**
     * Path values bind by name, not by parameter order, so y is declared before x yet still fills
     * the second segment.
     */
    @GET("forecast/shortterm/homescreen/{x}/{y}")
    suspend fun getHomescreenForecast(
        @Header("Cache-Control") cacheControl: String,
        @Path("y") y: Int,
        @Path("x") x: Int,
    ): Response<HomescreenHeaderGraphData>

    @GET("forecast/shortterm/homescreen/plz/{plz}")
    suspend fun getHomescreenForecastByPlz(
        @Header("Cache-Control") cacheControl: String,
        @Path("plz") plz: String
    ): Response<HomescreenHeaderGraphData>

    @POST("register")
    @Headers("Content-Type: application/json")
    suspend fun registerDevice(@Body jsonBody: RequestBody)

    @POST("registerq")
    @Headers("Content-Type: application/json")
    suspend fun registerGpsPush(@Body payload: GpsPushRegistrationPayload)
}
