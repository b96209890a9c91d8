package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Helper to detect the start of a pre drag gesture.
 */
internal suspend fun PointerInputScope.detectPreDragGesturesWithObserver(observer: TextDragObserver) {
    awaitEachGesture {
        val down = awaitFirstDown()
        observer.onDown()
        // wait until the pointer that went down is released
        do {
            // Only the first pointer is tracked. Other pointers lifting do not end the wait, so
            // onUp follows its release.
            val event = awaitPointerEvent(PointerEventPass.Main)
        } while (event.changes.any { it.id == down.id && it.pressed })
        observer.onUp()
    }
}
