package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the scroll block of a mouse wheel scroll with user input priority.
 */
class MouseWheelUserScrollCoroutine(
    private val logic: ScrollUnitConverter,
    private val block: suspend ScrollScopeReceiver.() -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs at UserInput priority, so it cancels an ongoing Default-priority scroll, and a
        // PreventUserInput mutation blocks it.
        logic.scroll(MutatePriority.UserInput, block)
    }
}
