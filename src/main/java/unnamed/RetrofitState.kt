package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The side of a [RetrofitState] that [RetrofitStateFlowAction] loads into.
 */
interface RetrofitStateObservable<T> {
    val stateHolder: MutableStateFlow<Resource<T>>

    /** One call of the backend; see [HttpCacheUtils.fetchCacheEntry]. */
    suspend fun fetchCacheEntry(
        block: suspend (String?) -> Response<T>?,
        cacheControl: String?,
        maxAgeMillis: Long?,
        timeoutMillis: Long,
    ): Boolean

    /** Loads again, past the HTTP cache. */
    fun reload()
}

/**
 * The state of one backend resource as a [StateFlow]. It loads while it is collected:
 * [RetrofitStateFlowObserver] starts the load with the first collector and, [timeoutMillis] after
 * the last one has gone, stops it and sets the state back to loading.
 */
class RetrofitState<T> internal constructor(
    fetchType: CoroutineContext,
    override val stateHolder: MutableStateFlow<Resource<T>>,
    fetchAction: RetrofitStateFlowAction<T>,
) : StateFlow<Resource<T>> by stateHolder, RetrofitStateObservable<T> {
    val timeoutMillis = 2000L
    var started = false
    val stateFlow = StateFlowBlockRunner(this, CoroutineScope(fetchType + SupervisorJob()), fetchAction)

    init {
        @Suppress("UNCHECKED_CAST")
        stateFlow.scope.launch { RetrofitStateFlowObserver(this@RetrofitState as RetrofitState<Any>)() }
    }

    override fun reload() = stateFlow.maybeRun(refresh = true)

    override suspend fun fetchCacheEntry(
        block: suspend (String?) -> Response<T>?,
        cacheControl: String?,
        maxAgeMillis: Long?,
        timeoutMillis: Long,
    ): Boolean = HttpCacheUtils.fetchCacheEntry(this, block, cacheControl, maxAgeMillis, timeoutMillis)
}

/**
 * Runs the load of a [RetrofitState] in its scope. [job] is the pending delayed stop that
 * [CancelWithDelayCoroutine] schedules; a new start drops it.
 */
class StateFlowBlockRunner<out T> internal constructor(
    val state: RetrofitState<@UnsafeVariance T>,
    val scope: CoroutineScope,
    private val action: RetrofitStateFlowAction<@UnsafeVariance T>,
) {
    var job: Job? = null
    private var loadJob: Job? = null

    /** Starts the load unless one has run already; refresh starts it again past the cache. */
    fun maybeRun(refresh: Boolean) {
        job?.cancel()
        job = null
        if (!refresh && loadJob != null) return
        loadJob?.cancel()
        loadJob = scope.launch { with(action) { state.invoke(refresh) } }
    }

    /** Stops the load and waits until it has ended; the next start loads again. */
    suspend fun awaitCompletion() {
        loadJob?.cancelAndJoin()
        loadJob = null
        job = null
    }
}

/**
 * Called when a [RetrofitState] gets its first collector: starts its load.
 */
class SetLoadingCoroutine(
    private val stateFlow: StateFlowBlockRunner<Any?>,
    private val initialLoad: Boolean,
) {
    operator fun invoke() = stateFlow.maybeRun(refresh = initialLoad)
}

/**
 * The retry of a failed [RetrofitState]: loads it again.
 */
class RetryAction(private val state: RetrofitStateObservable<*>) : Runnable {
    override fun run() = state.reload()
}
