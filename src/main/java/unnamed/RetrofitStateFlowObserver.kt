package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class RetrofitStateFlowObserver(
    private val owner: RetrofitState<Any>
) {

    suspend operator fun invoke() {
        // A listener count above zero becomes true, so the collector sees only started or stopped.
        wn2.h(owner.stateHolder.p().map { listeners ->
            listeners > 0
        }).collect(LoadingStateCollector(owner))
    }

    class LoadingStateCollector<T>(
        private val owner: RetrofitState<T>,
    ) : FlowCollector<Boolean> by FlowCollector({ started ->
        owner.started = started
        val stateFlow = owner.stateFlow
        /**
         * With listeners, loading runs again without an initial load; without them, cancellation
         * is scheduled after timeoutMillis.
         */
        if (started) {
            withContext(go6.a()) {
                SetLoadingCoroutine(
                    stateFlow = stateFlow, 
                    initialLoad = false
                )()
            }
            return@FlowCollector
        }
        val timeoutMillis = owner.timeoutMillis
        withContext(go6.a()) {
            CancelWithDelayCoroutine(
                delayMillis = timeoutMillis, 
                runner = stateFlow
            )()
        }
    })
}
