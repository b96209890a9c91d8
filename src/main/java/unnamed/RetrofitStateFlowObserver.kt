/*
 * Watches how many subscribers the owner's state holder has and reacts only when it changes
 * between none and some. A change to some subscribers marks the owner started and runs
 * SetLoadingCoroutine. A change to none runs CancelWithDelayCoroutine with the owner's timeout.
 * Both calls run on Dispatchers.Main.immediate.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class RetrofitStateFlowObserver(
    private val owner: RetrofitState<Any>
) {

    suspend operator fun invoke() {
        // For example, subscriber counts 0, 1, 2, 0 become false, true, true, false, and
        // distinctUntilChanged reduces them to false, true, false.
        owner.stateHolder.subscriptionCount.map { listeners ->
            listeners > 0
        }.distinctUntilChanged().collect(LoadingStateCollector(owner))
    }

    class LoadingStateCollector<T>(
        private val owner: RetrofitState<T>,
    ) : FlowCollector<Boolean> by FlowCollector({ started ->
        owner.started = started
        val stateFlow = owner.stateFlow
        /**
         * The first value, false, also reaches this check and takes the delayed-cancel path.
         */
        if (started) {
            withContext(Dispatchers.Main.immediate) {
                SetLoadingCoroutine(
                    stateFlow = stateFlow, 
                    initialLoad = false
                )()
            }
            // Returns from the collector lambda only, so the cancel path is skipped.
            return@FlowCollector
        }
        val timeoutMillis = owner.timeoutMillis
        withContext(Dispatchers.Main.immediate) {
            CancelWithDelayCoroutine(
                delayMillis = timeoutMillis, 
                runner = stateFlow
            )()
        }
    })
}
