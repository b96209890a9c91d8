/*
 * Follows a position state as a snapshot flow and moves an animatable offset to each new value. It
 * either animates in a child coroutine or snaps at once. invoke suspends for as long as that
 * collection runs.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MagnifierPositionCoroutine(
    val positionState: State<Offset>,
    val animatable: Animatable<Offset, AnimationVector2D>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        snapshotFlow(positionState::value).collect { position: Offset ->
            val target = position.packedValue
            val positionAnimatable = this.animatable
            // Animate only between specified positions whose vertical coordinate changed; otherwise jump there.
            if ((positionAnimatable.value.packedValue and 0x7FFFFFFF7FFFFFFFL) != 0x7FC00000_7FC00000L && (target and 0x7FFFFFFF7FFFFFFFL) != 0x7FC00000_7FC00000L && Float.fromBits((positionAnimatable.value.packedValue and 0xFFFFFFFFL).toInt()) != Float.fromBits((target and 0xFFFFFFFFL).toInt())) {
                // Each animation is launched in its own coroutine on the given scope, so
                // collection keeps running. A newer animateTo on the same Animatable cancels the
                // one still in progress.
                scope.launch {
                    positionAnimatable.animateTo(Offset(target))
                }
            } else {
                // snapTo suspends inside the collector itself and also stops any running
                // animation.
                positionAnimatable.snapTo(Offset(target))
            }
        }
    }
}
