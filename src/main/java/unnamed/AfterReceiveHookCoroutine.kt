/*
 * Runs a suspending block on a received Ktor response and lets the pipeline proceed with its
 * non-null result; a null result replaces nothing.
 */
package unnamed

import io.ktor.client.statement.HttpResponse
import io.ktor.util.pipeline.PipelineContext

class AfterReceiveHookCoroutine(
    val block: suspend (HttpResponse) -> HttpResponse?
) {

    suspend fun invoke(
        context: PipelineContext<HttpResponse, Unit>,
        response: HttpResponse
    ) {
        block(response)?.let { context.proceedWith(it) }
    }
}
