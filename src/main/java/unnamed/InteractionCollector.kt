/*
 * Keeps a list of interactions that have started but not yet ended. Enter, Focus and Press are
 * appended. Exit, Unfocus, Release and Cancel each remove the start interaction they carry. Any
 * other interaction type leaves the list unchanged.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

internal class InteractionCollector(private val interactions: MutableList<Interaction>) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        when (value) {
            is HoverInteraction.Enter ->{
                interactions.add(value)
            }
            is HoverInteraction.Exit ->{
                // If the carried Enter is not in the list, remove does nothing.
                interactions.remove(value.enter)
            }
            is FocusInteraction.Focus ->{
                interactions.add(value)
            }
            is FocusInteraction.Unfocus -> {
                interactions.remove(value.focus)
            }
            is PressInteraction.Press -> {
                interactions.add(value)
            }
            is PressInteraction.Release -> {
                interactions.remove(value.press)
            }
            is PressInteraction.Cancel ->{
                // Cancel ends a press the same way Release does.
                interactions.remove(value.press)
            }
        }
    }
}
