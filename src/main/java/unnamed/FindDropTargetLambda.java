/*
 * Search callback for a descendant walk: it records the first visited node that the owner's
 * drag-and-drop manager is interested in and whose bounds contain the event position, then stops
 * the walk.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FindDropTargetLambda extends Lambda implements Function1 {
	public final ValueRef dropTarget;
	public final ModifierNode this$0;
	public final DropEvent action;

	public FindDropTargetLambda(ValueRef dropTarget, ModifierNode node, DropEvent action) {
		super(1);
		this.dropTarget = dropTarget;
		this.this$0 = node;
		this.action = action;
	}

	@Override
	public final Object invoke(Object obj) {
		TraversalNode traversable;
		TraversalNode candidate = traversable = (TraversalNode) obj;
		ModifierNode modifierNode = (ModifierNode) traversable;
		if (NodeUtils.requireOwner(this.this$0).getDragAndDropManager().isInterestedTarget(modifierNode) && DropTargets.contains(modifierNode, Borders.eventPosition(this.action))) {
			this.dropTarget.value = candidate;
			// Cancelling here keeps the first match; if the walk went on, later matches would
			// overwrite dropTarget.value.
			return TraversalAction.CancelTraversal;
		}
		return TraversalAction.ContinueTraversal;
	}
}
