/*
 * Runs the rest of the pipeline inside a new Job that is a child of the request's execution
 * context and is tied to the client's job; the Job completes normally or with the thrown failure.
 */
package unnamed

import kotlinx.coroutines.Job

suspend fun RequestLifecycleCoroutine(
    pluginBuilder: ClientPluginBuilder<Unit>,
    request: HttpRequestBuilder,
    proceed: suspend () -> Unit
) {
    val executionContext = Job(request.executionContext)
    val clientJob = pluginBuilder.client.coroutineContext[Job]!!
    // Attaches the request job to the client's job
    val handle = clientJob.invokeOnCompletion(ClientJobCompletionHandler(executionContext))
    // Removes the client-job listener once the request job finishes.
    executionContext.invokeOnCompletion(HandleDisposer(handle))
    try {
        request.executionContext = executionContext
        proceed()
    } catch (cause: Throwable) {
        executionContext.completeExceptionally(cause)
        throw cause
    } finally {
        executionContext.complete()
    }
}
