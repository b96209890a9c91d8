package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

/** Runs the actions that wait in [queue], in order, on the main thread. */
class DispatchHandler(private val queue: ExecutionQueue) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        while (queue.pending.isNotEmpty()) (queue.pending.removeFirst() as Runnable).run()
    }
}
