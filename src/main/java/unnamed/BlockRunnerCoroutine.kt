/*
 * Runs the block runner's block against a live-data scope bound to the calling coroutine's
 * context, then signals completion.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class BlockRunnerCoroutine(val blockRunner: BlockRunner<Any?>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val liveDataScope = LiveDataScopeImpl(
            target = blockRunner.liveData,
            coroutineContext = scope.coroutineContext
        )
        blockRunner.block(liveDataScope)
        blockRunner.onDone()
    }
}
