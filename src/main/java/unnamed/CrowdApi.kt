package unnamed

import ch.admin.meteoswiss.crowdsourcing.model.ReportUploadResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The crowd web service (base ".../v1/crowd/"): a user report goes up as one multipart form.
 */
interface CrowdApi {
    @Multipart
    @POST("upload")
    suspend fun upload(@Part parts: List<MultipartBody.Part>): ReportUploadResponse
}
