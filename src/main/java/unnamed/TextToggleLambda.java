/*
 * Takes a Boolean. If the node's E field is null, it changes nothing and returns false. Otherwise
 * it stores the Boolean in that object's c field and invalidates the node's semantics,
 * measurements and drawing so the new value is picked up, then returns true.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TextToggleLambda implements Function1 {
	public final androidx.compose.foundation.text.modifiers.b node;
	public TextToggleLambda(androidx.compose.foundation.text.modifiers.b node) {
		this.node = node;
	}

	@Override
	public final Object invoke(Object value) {
		boolean shouldToggle = ((Boolean) value).booleanValue();
		androidx.compose.foundation.text.modifiers.b node = this.node;
		androidx.compose.foundation.text.modifiers.b.a state = node.E;
		boolean result;
		if (state == null) {
			result = false;
		} else {
			if (state != null) {
				state.c = shouldToggle;
			}
			NodeUtils.requireLayoutNode(node).invalidateSemantics();
			NodeUtils.requireLayoutNode(node).invalidateMeasurements();
			DrawNodes.invalidateDraw(node);
			result = true;
		}
		return Boolean.valueOf(result);
	}
}
