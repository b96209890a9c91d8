/*
 * Turns pointer gestures on a text field into press interactions and tap callbacks. Each press
 * emits a Press, then a Release or a Cancel once tryAwaitRelease resolves. pressState links the
 * two launched coroutines, so the end event refers to the press that started it. A tap calls
 * whatever callback onTapState holds at that moment.
 */
package unnamed

import androidx.compose.foundation.gestures.detectTapAndPress
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements a pointer input handler [PointerInputEventHandler] that emits press, release and cancel
 * interactions to [interactionSource] and keeps the current press in [pressState].
 */
class TextFieldTapPressHandler(
    val scope: CoroutineScope,
    val pressState: MutableState<PressInteraction.Press?>,
    val interactionSource: MutableInteractionSource?,
    val onTapState: MutableState<(Offset) -> Unit>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapAndPress(
            onPress = { offset ->
                scope.launch {
                    val currentPress = pressState.value
                    if (currentPress != null) {
                        // a press that was never released or cancelled is cancelled first
                        interactionSource?.emit(PressInteraction.Cancel(currentPress))
                        pressState.value = null
                    }
                    val newPress = PressInteraction.Press(offset)
                    interactionSource?.emit(newPress)
                    pressState.value = newPress
                }
                // Suspend until release (true) or cancellation (false)
                val released = tryAwaitRelease()
                scope.launch {
                    // If no press is stored, the end event is skipped, so a Release or Cancel is
                    // never emitted without its Press.
                    val startedPress = pressState.value ?: return@launch
                    val newPress = if (released) {
                        PressInteraction.Release(startedPress)
                    } else {
                        PressInteraction.Cancel(startedPress)
                    }
                    interactionSource?.emit(newPress)
                    pressState.value = null
                }
            },
            onTap = { onTapState.value(it) }
        )
    }
}
