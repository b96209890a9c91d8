/*
 * Runs a suspending block in the receiver scope and settles a future's completer with the block's
 * result, with a cancelled future or with the failure it threw.
 */
package unnamed

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

internal suspend fun <T> CoroutineScope.launchFutureCoroutine(block: suspend CoroutineScope.() -> T, completer: CallbackToFutureAdapter.Completer<T>) {
    try {
        completer.set(this.block())
    } catch (e: CancellationException) {
        completer.setCancelled()
    } catch (e: Throwable) {
        completer.setException(e)
    }
}
