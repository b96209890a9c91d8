package unnamed

import android.graphics.Bitmap
import ch.admin.meteoswiss.alertswiss.model.AlertswissData
import ch.admin.meteoswiss.net.model.ClimateMonitorOverview
import ch.admin.meteoswiss.net.model.PrecipitationProbabilityOverview
import ch.admin.meteoswiss.net.model.flugwetter.GaforResponse
import ch.admin.meteoswiss.shared.map.DbInfo
import ch.admin.meteoswiss.sovbcm.model.SovBcm
import ch.admin.meteoswiss.v3.home.blog.BlogPostsContainerDto
import ch.admin.meteoswiss.v3.home.model.HealthOverviewDto
import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherDto
import ch.admin.meteoswiss.v3.home.model.HomecreenLocationForecastsDto
import ch.admin.meteoswiss.v3.home.model.WarningHomescreenDto
import ch.admin.meteoswiss.v3.home.model.WarningOverviewDto
import ch.admin.meteoswiss.v3.textreport.TextReportDto
import ch.admin.meteoswiss.v3.textreport.TextReportGeneralDto
import java.nio.ByteBuffer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The static files of the backend (base "…/v1/"). The caller chooses the Cache-Control value of
 * each request; null sends none.
 */
interface StaticApi {
    @GET("alertswissMeldungen.json")
    suspend fun alertswissMeldungen(@Header("Cache-Control") cacheControl: String?): Response<AlertswissData>

    @GET("sovBcm.json")
    suspend fun sovBcm(@Header("Cache-Control") cacheControl: String?, @Query("appId") appId: String): Response<SovBcm>

    @GET("radarHomescreen.png")
    suspend fun radarHomescreen(@Header("Cache-Control") cacheControl: String?): Response<Bitmap>

    @GET("warningsHomescreen.json")
    suspend fun warningsHomescreen(@Header("Cache-Control") cacheControl: String?): Response<WarningHomescreenDto>

    @GET("warningsOverview.json")
    suspend fun warningsOverview(@Header("Cache-Control") cacheControl: String?): Response<WarningOverviewDto>

    @GET("healthHomescreen.json")
    suspend fun healthHomescreen(@Header("Cache-Control") cacheControl: String?, @Query("appId") appId: String): Response<HealthOverviewDto>

    /** The days of the precipitation-probability maps and each period's map file. */
    @GET("precipitationProbability/overview.json")
    suspend fun precipitationProbabilityOverview(@Header("Cache-Control") cacheControl: String?): Response<PrecipitationProbabilityOverview>

    /** A precipitation-probability map (a WebP image with its geographic quad) at the overview's path. */
    @GET
    suspend fun precipitationProbabilityData(@Header("Cache-Control") cacheControl: String?, @Url path: String): Response<ByteBuffer>

    @GET("forecastHomescreen.json")
    suspend fun forecastHomescreen(@Header("Cache-Control") cacheControl: String?): Response<HomecreenLocationForecastsDto>

    /** The posts of the weather blog for the homescreen, in the text language. */
    @GET("blogHomescreen_{language}.json")
    suspend fun fetchBlogHomescreen(@Header("Cache-Control") cacheControl: String?, @Path("language") language: String): Response<BlogPostsContainerDto>

    /** The weather rules of a short-term quadrant and its image of rule codes. */
    @GET("shortterm/{quadrant}/rules.json")
    suspend fun quadrantRules(@Header("Cache-Control") cacheControl: String?, @Path("quadrant") quadrant: String): Response<ShorttermQuadrantWeatherDto>

    @GET("shortterm/{quadrant}/CODES.png")
    suspend fun quadrantCodes(@Header("Cache-Control") cacheControl: String?, @Path("quadrant") quadrant: String): Response<Bitmap>

    /** The version of the metadata database the backend serves. */
    @GET("dbinfo.json")
    suspend fun dbInfo(): DbInfo

    @GET("textReportGeneral_{language}.json")
    suspend fun textReportGeneral(@Header("Cache-Control") cacheControl: String?, @Path("language") language: String): Response<TextReportGeneralDto>

    @GET("textReportGeneral_{language}.svg")
    suspend fun textReportImage(@Header("Cache-Control") cacheControl: String?, @Path("language") language: String): Response<String>

    /** The regional text reports, as the text forecast widget reads them too. */
    @GET("widgetTextForecast_{language}.json")
    suspend fun textProducts(@Header("Cache-Control") cacheControl: String?, @Path("language") language: String): Response<TextReportDto>

    @GET
    suspend fun image(@Header("Cache-Control") cacheControl: String?, @Url url: String): Response<Bitmap>

    /** The GAFOR routes with their cross sections. */
    @GET("gafor/gafor_routes.json")
    suspend fun gaforRoutes(@Header("Cache-Control") cacheControl: String?): Response<GaforResponse>

    @GET("climateOverview.json")
    suspend fun climateOverview(@Header("Cache-Control") cacheControl: String?): Response<ClimateMonitorOverview>
}
