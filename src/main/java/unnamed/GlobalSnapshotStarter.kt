/*
 * For each signal on the channel, clears the s43.b flag and checks xj7.j.h while holding the xj7.c
 * lock. It then calls xj7.a after the lock is released, only when h() returned true.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

suspend fun ensureStarted(channel: Channel<Unit>) {
    channel.consumeEach {
        s43.b.set(false)
        var shouldNotify = false

        synchronized(xj7.c) {
            xj7.j.h?.let {
                if (it.h()) {
                    shouldNotify = true
                }
            }
        }

        if (shouldNotify) {
            xj7.a()
        }
    }
}
