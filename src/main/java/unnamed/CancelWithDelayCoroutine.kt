/*
 * Schedules a delayed step on the runner's scope and stores its job in runner.job. After the
 * delay, if the runner's state has not started, the step waits for the runner to complete and then
 * sets the state holder to Resource.ResourceLoading.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CancelWithDelayCoroutine(
    private val delayMillis: Long,
    private val runner: StateFlowBlockRunner<Any?>,
) {

    suspend operator fun invoke() {
        // Throws IllegalStateException if a job is already stored on the runner.
        check(
            value = runner.job == null,
        ) {
            "Cancel call cannot happen without a maybeRun"
        }

        runner.job = runner.scope.launch(Dispatchers.Main.immediate) {
            DelayedCancelCoroutine(
                duration = delayMillis,
                runner = runner,
            )()
        }
    }

    class DelayedCancelCoroutine(
        private val duration: Long,
        private val runner: StateFlowBlockRunner<Any?>,
    ) {

        suspend operator fun invoke() {
            delay(duration)
            // The state is read only after the delay, so a start during the wait skips the reset.
            val currentState = runner.state
            if (!currentState.started) {
                runner.awaitCompletion()
                currentState.stateHolder.value = Resource.ResourceLoading
            }
        }
    }
}
