/*
 * Tree-walk callback that, for each attached node it visits, runs the same walk over that node's
 * child subtree and then clears the node's child and sibling links; a detached node has its whole
 * subtree skipped.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventTraversalAction extends Lambda implements Function1 {

	public final DropEvent action;

	public EventTraversalAction(DropEvent action) {
		super(1);
		this.action = action;
	}

	@Override
	public final Object invoke(Object obj) {
		ModifierNode modifierNode = (ModifierNode) obj;
		if (!modifierNode.node.isAttached) {
			return TraversalAction.SkipSubtreeAndContinueTraversal;
		}
		DropTargetNode modifierNode2 = modifierNode.child;
		if (modifierNode2 != null) {
			modifierNode2.traverseSubtree(this.action);
		}
		modifierNode.child = null;
		modifierNode.sibling = null;
		return TraversalAction.ContinueTraversal;
	}
}
