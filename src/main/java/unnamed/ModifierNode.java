/*
 * Drop-target node in a chain: child points to a nested target and sibling to the descendant
 * currently chosen for the event. updateChildren finds the descendant under the event position and
 * reuses the current one while it still contains the point. On a change it calls traverseDown and
 * then updateChildren on the new target and tears down the old one with detachAll. traverseDown
 * and traverseDownEvent forward to child if it is set, otherwise to sibling, while anyChildMatches
 * checks sibling first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

	public final class ModifierNode extends UiModifier.Node implements TraversalNode, DropTargetNode, LayoutAwareNode {

		public final DropTraversalKey context = DropTraversalKey.INSTANCE;
		public long sortKey = 0L;
		public DropTargetNode child;
		public ModifierNode sibling;

		public ModifierNode(Object value) {
		}

		public ModifierNode() {
			this(null);
		}

		@Override
		public Object getValue() {
			return this.context;
		}

		@Override
		public void setSortKey(long value) {
			this.sortKey = value;
		}

		@Override
		public void _reset() {
			this.child = null;
			this.sibling = null;
		}

		@Override
		public void traverseDown(DropEvent h32) {
			DropTargetNode listNode = this.child;
			if (listNode == null) {
				ModifierNode listNode2 = this.sibling;
				if (listNode2 != null) {
					listNode2.traverseDown(h32);
				}
			} else {
				listNode.traverseDown(h32);
			}
		}

		/**
		 * Recurses into child first and then into sibling, and unlinks sibling afterwards; child
		 * stays set.
		 */
		@Override
		public void detachAll(DropEvent h32) {
			DropTargetNode modifierNode = this.child;
			if (modifierNode != null) {
				modifierNode.detachAll(h32);
			}
			ModifierNode modifierNode2 = this.sibling;
			if (modifierNode2 != null) {
				modifierNode2.detachAll(h32);
			}
			this.sibling = null;
		}

		@Override
		public void traverseDownEvent(DropEvent h32) {
			DropTargetNode modifierNode = this.child;
			if (modifierNode == null) {
				ModifierNode modifierNode2 = this.sibling;
				if (modifierNode2 != null) {
					modifierNode2.traverseDownEvent(h32);
					return;
				}
				return;
			}
			modifierNode.traverseDownEvent(h32);
		}

		@Override
		public void updateChildren(DropEvent h32) {
			ModifierNode modifierNode = this.sibling;
			ModifierNode nodeToDrop;
			// Keeps the current choice while the event position is still inside it, so the
			// descendant search runs only when the point leaves it or nothing was chosen yet.
			if (modifierNode != null && DropTargets.contains(modifierNode, Borders.eventPosition(h32))) {
				nodeToDrop = modifierNode;
			} else {
				TraversalNode found;
				if (!this.node.isAttached) {
					found = null;
				} else {
					// Search the subtree for a node that accepts this event
					ValueRef ref = new ValueRef<>();
					TraversalUtils.traverseDescendants(this, new FindDropTargetLambda(ref, this, h32));
					found = (TraversalNode) ref.value;
				}
				nodeToDrop = (ModifierNode) found;
			}
			// A new target with no previous one: the new target is entered and updated, then the
			// chain under child is torn down.
			if (nodeToDrop != null && modifierNode == null) {
				nodeToDrop.traverseDown(h32);
				nodeToDrop.updateChildren(h32);
				DropTargetNode modifierNode2 = this.child;
				if (modifierNode2 != null) {
					modifierNode2.detachAll(h32);
				}
			} else if (nodeToDrop != null || modifierNode == null) {
				if (!Intrinsics.areEqual(nodeToDrop, modifierNode)) {
					if (nodeToDrop != null) {
						nodeToDrop.traverseDown(h32);
						nodeToDrop.updateChildren(h32);
					}
					if (modifierNode != null) {
						modifierNode.detachAll(h32);
					}
				} else if (nodeToDrop != null) {
					nodeToDrop.updateChildren(h32);
				} else {
					DropTargetNode modifierNode3 = this.child;
					if (modifierNode3 != null) {
						modifierNode3.updateChildren(h32);
					}
				}
			} else {
				// The old target is lost and there is no replacement: child is entered and updated
				// again before the old target is detached.
				DropTargetNode modifierNode4 = this.child;
				if (modifierNode4 != null) {
					modifierNode4.traverseDown(h32);
					modifierNode4.updateChildren(h32);
				}
				modifierNode.detachAll(h32);
			}
			// Storing the choice last lets the next event compare against it in the first check.
			this.sibling = nodeToDrop;
		}

		@Override
		public void traverseSubtree(DropEvent h32) {
			EventTraversalAction eventTraversalAction = new EventTraversalAction(h32);
			if (eventTraversalAction.invoke(this) == TraversalAction.ContinueTraversal) {
				TraversalUtils.traverseDescendants(this, eventTraversalAction);
			}
		}

		@Override
		public boolean anyChildMatches(DropEvent h32) {
			ModifierNode modifierNode = this.sibling;
			if (modifierNode == null) {
				DropTargetNode modifierNode2 = this.child;
				if (modifierNode2 != null) {
					return modifierNode2.anyChildMatches(h32);
				}
				return false;
			}
			return modifierNode.anyChildMatches(h32);
		}
	}
