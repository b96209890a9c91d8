/*
 * Suspends while collecting the flow to its end, discarding every value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class LaunchInCollectCoroutine(
    private val flow: Flow<Any>,
) {

    suspend operator fun invoke() {
        flow.collect()
    }
}
