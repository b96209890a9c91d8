/*
 * Opens a platform text input session on the given node and runs block inside it. Because block
 * returns Nothing, it can only end by throwing or by being cancelled.
 */
package unnamed

import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode
import androidx.compose.ui.platform.PlatformTextInputSessionScope
import androidx.compose.ui.platform.establishTextInputSession

suspend fun LaunchTextInputSessionCoroutine(legacyAdaptingPlatformTextInputModifierNode: LegacyAdaptingPlatformTextInputModifierNode, block: suspend PlatformTextInputSessionScope.() -> Nothing) {
    legacyAdaptingPlatformTextInputModifierNode.establishTextInputSession(block)
}
