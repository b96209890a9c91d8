/*
 * Retrofit endpoints that fetch the crowd report overview files overviewHomescreen.json and
 * overview.json as raw Responses.
 */
package unnamed

import ch.admin.meteoswiss.shared.map.CrowdsourcingOverview
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * The crowd reports of the backend (base "…/v16/").
 */
interface CrowdsourcingApi {
    /**
     * A null cacheControl sends the request with no Cache-Control header.
     */
    @GET("overviewHomescreen.json")
    suspend fun overviewHomescreen(@Header("Cache-Control") cacheControl: String?): Response<CrowdsourcingOverview>

    @GET("overview.json")
    suspend fun overview(@Header("Cache-Control") cacheControl: String?): Response<CrowdsourcingOverview>
}
