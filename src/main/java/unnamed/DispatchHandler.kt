package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

/** Runs (and empties) the actions waiting in an ExecutionQueue on the main thread. */
class DispatchHandler(private val queue: ExecutionQueue) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        while (queue.pending.isNotEmpty()) {
            (queue.pending.removeFirst() as Runnable).run()
        }
    }
}
