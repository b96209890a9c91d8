/*
 * Wraps three calls to the configured backend in Ktor requests: a GET that downloads and
 * deserializes the backend configuration for the calling client, and two POSTs that upload
 * feedback and events as JSON. Each method builds its own HttpRequestBuilder and executes it
 * through HttpStatement on the shared HttpClient. Everything is wrapped in runCatching, so
 * transport and decoding exceptions come back as a failed Result instead of being thrown.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.typeOf

class AppInsightsClient(
    val appConfig: AppConfig,
    val httpClient: HttpClient
) {
    suspend fun fetchBackendConfiguration(clientInfo: ClientInfo): Result<BackendConfigurationDto> {
        return runCatching {
            val builder = HttpRequestBuilder()
            val url = builder.url
            // The path is appended to baseUrl by plain string concatenation.
            url.takeFrom(appConfig.baseUrl + "/v1/config")
            builder.contentType(ContentType.Application.Json)
            url.parameters.append("appid", clientInfo.appId)
            url.parameters.append("appversion", clientInfo.appVersion)
            // Platform is sent upper-cased, e.g. "android" becomes "ANDROID".
            url.parameters.append("platform", clientInfo.platform.uppercase())
            url.parameters.append("osversion", clientInfo.osVersion)
            builder.method = HttpMethod.Get
            val response = HttpStatement(builder, httpClient).execute()
            // If typeOf throws, TypeInfo is built from the class alone with a null KType.
            val kType = try {
                typeOf<BackendConfigurationDto>()
            } catch (e: Throwable) {
                null
            }
            // A body that cannot be decoded into the DTO surfaces as a failed Result through
            // runCatching.
            response.call.body(TypeInfo(BackendConfigurationDto::class, kType)) as BackendConfigurationDto
        }
    }

    suspend fun sendFeedback(uploadFeedback: UploadRequest?): Result<HttpResponse> {
        return runCatching {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url.takeFrom(appConfig.baseUrl + "/v1/feedback")
            builder.contentType(ContentType.Application.Json)
            // A null request posts EmptyContent instead of a serialized body.
            val body: Any = uploadFeedback ?: EmptyContent
            val kType = try {
                typeOf<UploadRequest>()
            } catch (e: Throwable) {
                null
            }
            builder.setBody(body, TypeInfo(UploadRequest::class, kType))
            builder.method = HttpMethod.Post
            // Returns the raw response. Its status is not checked here, so the caller has to
            // inspect it.
            HttpStatement(builder, httpClient).execute()
        }
    }

    suspend fun sendEvent(uploadEvent: UploadRequest?): Result<HttpResponse> {
        return runCatching {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url.takeFrom(appConfig.baseUrl + "/v1/event")
            builder.contentType(ContentType.Application.Json)
            // Same body handling as sendFeedback; only the path differs.
            val body: Any = uploadEvent ?: EmptyContent
            val kType = try {
                typeOf<UploadRequest>()
            } catch (e: Throwable) {
                null
            }
            builder.setBody(body, TypeInfo(UploadRequest::class, kType))
            builder.method = HttpMethod.Post
            HttpStatement(builder, httpClient).execute()
        }
    }
}
