/*
 * Awaits frame after frame while the coroutine is active, so frames keep being requested.
 */
package unnamed

import androidx.compose.runtime.withFrameMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.busyJob() {
    while (isActive) {
        withFrameMillis { }
    }
}
