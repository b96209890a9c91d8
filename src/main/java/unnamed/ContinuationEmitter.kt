/*
 * Emits values into a CoroutineLiveData by switching to the given context plus the immediate main
 * dispatcher, calling the target's emit before setting the value.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContinuationEmitter<T>(private val target: CoroutineLiveData<T>, coroutineContext: CoroutineContext) :
    LiveDataScope<T> {
    private val scope: CoroutineContext = coroutineContext + Dispatchers.Main.immediate

    override suspend fun emit(value: T) {
        withContext(scope) {
            target.emit()
            target.setValue(value)
        }
    }
}
