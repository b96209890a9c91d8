/*
 * Wraps the ByteReadChannel body of a Ktor response in a blocking InputStream when the caller
 * expects an InputStream, and passes that stream on through the pipeline.
 */
package unnamed

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import java.io.InputStream
import kotlinx.coroutines.Job

class PlatformResponseTransformer {
    suspend operator fun invoke(
        requestContext: PipelineContext<HttpResponseContainer, HttpClientCall>,
        contentTypeWithCharset: HttpResponseContainer
    ) {
        val info = contentTypeWithCharset.expectedType
        val body = contentTypeWithCharset.response
        // When the body is not a channel or the expected type is not InputStream, the method
        // returns without calling proceedWith, so the response is left unchanged.
        if (body !is ByteReadChannel) return

        if (info.type == InputStream::class) {
            val job = requestContext.context.coroutineContext[Job]
            requestContext.proceedWith(HttpResponseContainer(info, ReadChannelInputStream(ChannelInputAdapter(body))))
        }
    }
}
