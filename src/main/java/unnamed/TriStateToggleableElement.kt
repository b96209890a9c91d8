/*
 * Modifier element for a tri-state toggleable: create builds a TriStateToggleableNode with the
 * given state, and update pushes new parameters into an existing node. equals and hashCode let
 * Compose skip the update when nothing changed.
 */
package unnamed

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateSemantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState

private class TriStateToggleableElement(
    private val state: ToggleableState,
    private val interactionSource: MutableInteractionSource?,
    private val indicationNodeFactory: IndicationNodeFactory?,
    private val enabled: Boolean,
    private val role: Role?,
    private val onClick: () -> Unit,
) : ModifierNodeElement<TriStateToggleableNode>() {
    override fun create(): TriStateToggleableNode =
        TriStateToggleableNode(interactionSource, indicationNodeFactory, false, enabled, null, role, onClick)
            .also { it.state = state }

    /**
     * Semantics are invalidated only when the state actually changes, so accessibility information
     * stays current without extra work on other updates.
     */
    override fun update(node: TriStateToggleableNode) {
        if (node.state != state) {
            node.state = state
            node.invalidateSemantics()
        }
        // Passes the same fixed false and null arguments as create.
        node.updateCommon(interactionSource, indicationNodeFactory, false, enabled, null, role, onClick)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as TriStateToggleableElement

        if (state != other.state) return false
        if (interactionSource != other.interactionSource) return false
        if (indicationNodeFactory != other.indicationNodeFactory) return false
        if (enabled != other.enabled) return false
        if (role != other.role) return false
        // onClick is compared by reference, so a new lambda instance on recomposition counts as a
        // change and triggers update.
        if (onClick !== other.onClick) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (indicationNodeFactory?.hashCode() ?: 0)
        // the local indication flag is always false for this element
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (role?.hashCode() ?: 0)
        // Equal references share a hash code, so this stays consistent with the reference check in
        // equals.
        result = 31 * result + onClick.hashCode()
        return result
    }
}
