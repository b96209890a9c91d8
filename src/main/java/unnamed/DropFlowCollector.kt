package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * The IntRef counter may be shared, so one skip covers every collector using it.
 */
class DropFlowCollector<T>(
    val dropCounter: Ref.IntRef,
    val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val counter = dropCounter
        val total = counter.element
        // The first value is skipped, every later one is passed on
        if (total < 1) {
            counter.element = total + 1
            return
        }
        downstream.emit(value)
    }

}
