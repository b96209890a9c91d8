/*
 * Runs the configuration block with the pipeline's request builder as receiver.
 */
package unnamed

class SetupRequestInstallLoop(
    private val block: suspend RequestBuilder.() -> Unit,
) {
    suspend fun install(it: PipelineContext<*, RequestBuilder>) {
        it.context.block()
    }
}
