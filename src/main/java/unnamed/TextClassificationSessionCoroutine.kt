/*
 * Runs a suspend block against the holder's cached text classification session. The cached session
 * is reused while it is not destroyed; otherwise a new one is created and stored.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

internal class TextClassificationSessionCoroutine<R>(val holder: SessionHolder, val block: suspend (TextClassifier) -> R) {
    suspend operator fun invoke(): R? {
        // Only the session lookup runs under the lock; the block runs after it is released
        val session = holder.mutex.withLock {
            holder.textClassifier.takeIf { it?.isDestroyed == false }
                ?: withTimeoutOrNull(300L) {
                    createTextClassificationSession(holder.context, holder.classificationContext)
                        .also { holder.textClassifier = it }
                }
        }

        if (session == null) {
            return null
        }

        // The block gets 200 ms, and a timeout returns null just like a missing session.
        return withTimeoutOrNull(200L) {
            block(session)
        }
    }
}
