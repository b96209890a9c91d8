/*
 * Takes the suspend (Offset) -> Offset stored under v47.e in the owner's semantics configuration
 * and calls it with Offset(0, lastDelta). It returns the y of the result, and throws through u8.a
 * if that entry is missing.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsConfiguration

class ScrollTrackerAction(private val owner: ComposeScrollCaptureCallback, private val lastDelta: Float) {

    suspend operator fun invoke(): Float {
        val delta = lastDelta
        val config: SemanticsConfiguration = owner.a.d
        val scrollBy = config.a.d(v47.e) as (suspend (Offset) -> Offset)?
            ?: throw u8.a("Required value was null.")
        // Looked up here; the value itself is not used.
        owner.a.d.d(j57.v)
        return scrollBy(Offset(0f, delta)).y
    }
}
