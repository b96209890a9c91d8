/*
 * Runs a fetch for a block in a coroutine scope and keeps at most one tracked run at a time.
 * maybeRun cancels any previous job. It restarts the running job when the pending flag is set, and
 * otherwise leaves an active run alone.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class LiveDataBlockRunner<T>(
    val block: RetrofitBlock<T>,
    val scope: CoroutineScope,
    val fetcher: RetrofitLiveDataCacheFetch
) {
    var runningJob: Job? = null
    var previousJob: Job? = null
    val pending = AtomicBoolean(false)


    fun maybeRun(force: Boolean) {
        this.previousJob?.cancel()
        this.previousJob = null

        // A pending request restarts the running job; otherwise a running job is left alone.
        if(this.pending.get()){
            this.runningJob?.cancel()
            this.runningJob= null
        }else if(this.runningJob?.isActive == true){
            // With an active job and no pending flag, the call returns here even when force is
            // true.
            return
        }

        this.runningJob=scope.launch{
            // The pending flag is cleared when the job starts, and a set flag forces the fetch
            // just as force does. For example, pending true with force false fetches with true.
            val b = pending.getAndSet(false) or force
            fetcher.fetch(block, b)
        }
    }


}
