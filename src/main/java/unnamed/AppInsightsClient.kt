package unnamed

import kotlin.reflect.typeOf

class AppInsightsClient(
    val appConfig: AppConfig,
    val httpClient: WebClient
) {
    suspend fun fetchBackendConfiguration(clientInfo: ClientInfo): Result<BackendConfigurationDto> {
        // Every failure, including network and decoding errors, is returned as a failed Result
        // instead of being thrown.
        return runCatching {
            val builder = RequestBuilder()
            val url = builder.url
            UrlParsing.takeFrom(url, appConfig.baseUrl + "/v1/config")
            RequestHeaders.contentType(builder, MediaType.Application.JSON)
            url.parameters.append("appid", clientInfo.appId)
            url.parameters.append("appversion", clientInfo.appVersion)
            // The platform is always sent in upper case, whatever case the caller used.
            url.parameters.append("platform", clientInfo.platform.uppercase())
            url.parameters.append("osversion", clientInfo.osVersion)
            builder.setMethod(HttpMethod.GET)
            val response = RequestStatement(builder, httpClient).execute()
            // If typeOf fails, body conversion falls back to the class alone.
            val kType = try {
                typeOf<BackendConfigurationDto>()
            } catch (e: Throwable) {
                null
            }
            response.getCall().body(BodyTypeInfo(BackendConfigurationDto::class, kType)) as BackendConfigurationDto
        }
    }

    suspend fun sendFeedback(uploadFeedback: UploadPayload?): Result<SentResponse> {
        return runCatching {
            val builder = RequestBuilder()
            builder.setMethod(HttpMethod.POST)
            UrlParsing.takeFrom(builder.url, appConfig.baseUrl + "/v1/feedback")
            RequestHeaders.contentType(builder, MediaType.Application.JSON)
            // A null payload is sent as an empty body instead of failing.
            builder.body = uploadFeedback ?: EmptyBody.INSTANCE
            val kType = try {
                typeOf<UploadPayload>()
            } catch (e: Throwable) {
                null
            }
            builder.setBodyType(BodyTypeInfo(UploadPayload::class, kType))
            builder.setMethod(HttpMethod.POST)
            RequestStatement(builder, httpClient).execute()
        }
    }

    suspend fun sendEvent(uploadEvent: UploadPayload?): Result<SentResponse> {
        return runCatching {
            val builder = RequestBuilder()
            builder.setMethod(HttpMethod.POST)
            UrlParsing.takeFrom(builder.url, appConfig.baseUrl + "/v1/event")
            RequestHeaders.contentType(builder, MediaType.Application.JSON)
            builder.body = uploadEvent ?: EmptyBody.INSTANCE
            val kType = try {
                typeOf<UploadPayload>()
            } catch (e: Throwable) {
                null
            }
            builder.setBodyType(BodyTypeInfo(UploadPayload::class, kType))
            builder.setMethod(HttpMethod.POST)
            RequestStatement(builder, httpClient).execute()
        }
    }
}
