/*
 * Passes the current request builder and body to the handler and, when it returns content,
 * continues the pipeline with that content; a null result leaves the pipeline subject unchanged.
 */
package unnamed

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.util.pipeline.PipelineContext

internal suspend fun renderRequest(
    host: PipelineContext<Any, HttpRequestBuilder>,
    body: Any,
    handler: suspend (HttpRequestBuilder, Any) -> OutgoingContent?,
) {
    val requestBuilder = host.context
    val result = handler(requestBuilder, body)
    if (result != null) {
        host.proceedWith(result)
    }
}
