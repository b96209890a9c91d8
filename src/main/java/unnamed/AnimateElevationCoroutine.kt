/*
 * Collects the source's interactions into the given list, which then holds the hover, focus and
 * press interactions that are still ongoing.
 */
package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource

private suspend fun animateElevationCoroutine(
    interactionSource: InteractionSource,
    interactions: MutableList<Interaction>
) {
    interactionSource.interactions.collect(InteractionCollector(interactions))
}
