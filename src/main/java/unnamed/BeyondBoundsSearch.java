/*
 * Finds the nearest focus target above a given focus node. Unless that ancestor has the same
 * beyond-bounds layout, it asks the node's own beyond-bounds layout to search in a mapped
 * direction. The walk starts at the node's modifier parent and climbs through each layout node's
 * chain, then on to the parent layout node. It only looks inside nodes whose kind set has bit
 * 1024, and it opens delegating nodes to reach their matching delegates.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BeyondBoundsSearch {
    public static final <T> T searchBeyondBounds(FocusTargetNode focusTargetNode, int i, Function1<? super BeyondBoundsLayout.Scope, ? extends T> function1) {
        // When the node is detached this only logs, and the walk still runs.
        if (!focusTargetNode.node.isAttached) {
            PreconditionLogger.log("visitAncestors called on an unattached node");
        }
        UiModifier.Node parent = focusTargetNode.node.parent;
        LayoutNode layoutNode = NodeUtils.getLayoutNode(focusTargetNode);
        UiModifier.Node modifierNode;
        loop0:
        while (true) {
            if (layoutNode == null) {
                modifierNode = null;
                break;
            }
            // Skips a whole layout node when no node in its chain carries kind bit 1024.
            if ((layoutNode.nodes.head.aggregateChildKindSet & 1024) != 0) {
                while (parent != null) {
                    if ((parent.kindSet & 1024) != 0) {
                        MutableVector mutableVector = null;
                        modifierNode = parent;
                        while (modifierNode != null) {
                            if (modifierNode instanceof FocusTargetNode) {
                                break loop0;
                            }
                            // A delegating node is replaced by its matching delegates. The first
                            // match is kept in modifierNode. Once a second match appears, both are
                            // pushed onto a stack of 16 initial slots, which popBackNode then
                            // drains.
                            if (((modifierNode.kindSet & 1024) != 0) && (modifierNode instanceof DelegatingNode)) {
                                int i2 = 0;
                                for (UiModifier.Node delegate = ((DelegatingNode) modifierNode).delegate; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 1024) != 0) {
                                        i2++;
                                        if (i2 == 1) {
                                            modifierNode = delegate;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new MutableVector<>(new UiModifier.Node[16]);
                                            }
                                            if (modifierNode != null) {
                                                mutableVector.add(modifierNode);
                                                modifierNode = null;
                                            }
                                            mutableVector.add(delegate);
                                        }
                                    }
                                }
                                // a single matching delegate is visited directly
                                if (i2 == 1) {
                                    continue;
                                }
                            }
                            // Takes the next pending node from the stack so the scan can go on.
                            modifierNode = NodeUtils.popBackNode(mutableVector);
                        }
                    }
                    parent = parent.parent;
                }
            }
            // Once one layout node's chain is scanned, the walk goes on from the tail of the
            // parent layout node's chain. Reaching the root ends the walk with no result.
            layoutNode = layoutNode.getParent();
            NodeChain nodes = layoutNode != null ? layoutNode.nodes : null;
            parent = nodes != null ? nodes.tail : null;
        }
        FocusTargetNode focusTargetNode2 = (FocusTargetNode) modifierNode;
        // Returns null when the ancestor that was found has the same beyond-bounds layout as this
        // node.
        if (!(focusTargetNode2 == null || !Intrinsics.areEqual(focusTargetNode2.getBeyondBoundsLayout(), focusTargetNode.getBeyondBoundsLayout()))) {
            return null;
        }
        BeyondBoundsLayout beyondBoundsLayout = focusTargetNode.getBeyondBoundsLayout();
        if (beyondBoundsLayout == null) {
            return null;
        }
        // Directions 3 to 6 pass through unchanged, and 1 and 2 are swapped, so 1 becomes 2 and 2
        // becomes 1. Any other value throws an IllegalStateException.
        if (i == 5) {
            i = 5;
        } else if (i == 6) {
            i = 6;
        } else if (i == 3) {
            i = 3;
        } else if (i == 4) {
            i = 4;
        } else if (i == 1) {
            i = 2;
        } else if (i != 2) {
            ExceptionUtils.throwIllegalState("Unsupported direction for beyond bounds layout");
            return null;
        } else {
            i = 1;
        }
        return beyondBoundsLayout.search(i, function1);
    }
}
