/*
 * Walks a tree of compose nodes depth-first and calls onPositioned on each PositionAwareNode in a
 * node's modifier chain that is reached through kind bit 256. The chain is scanned only when the
 * node's layout state is Idle and four further checks hold. Inside the scan, DelegatingNode
 * delegates are expanded, with a MutableVector as a work stack. Afterwards the node's P flag is
 * cleared and its children are visited recursively.
 */
package unnamed;

public final class LayoutNodeDispatcher {

    public androidx.compose.ui.node.e[] cachedNodes;

    public final MutableVector<androidx.compose.ui.node.e> nodeStack = new MutableVector<>(new androidx.compose.ui.node.e[16]);

    // Notifies the position-aware modifier nodes of the given node, then recurses into its children.
    public static void dispatchNodes(androidx.compose.ui.node.e nodeChild) {
        // A node with Q not above zero is skipped entirely, together with its whole subtree,
        // because the recursion below sits inside this check.
        if (nodeChild.Q > 0) {
            androidx.compose.ui.node.e.d layoutState = nodeChild.J.d_3;
            androidx.compose.ui.node.e.d idle = androidx.compose.ui.node.e.d.Idle;
            // Modifiers are notified only when D(), E() and R are all false and m() is true. The P
            // reset and the recursion into children still happen when this test fails.
            if (layoutState == idle && !nodeChild.D() && !nodeChild.E() && !nodeChild.R && nodeChild.m()) {
                Modifier.Node node = nodeChild.I.f;
                // The head's aggregateChildKindSet is checked first, so a chain without bit 256 is
                // never walked. The loop below also stops at the first node whose aggregate set
                // lacks the bit.
                if ((node.aggregateChildKindSet & 256) != 0) {
                    for (; node != null; node = node.child) {
                        if ((node.kindSet & 256) != 0) {
                            Modifier.Node modifierNode = node;
                            MutableVector mutableVector = null;
                            // modifierNode is the item being handled and mutableVector is a stack
                            // of pending items, created lazily. The loop ends once pop yields
                            // null.
                            while (modifierNode != null) {
                                if (modifierNode instanceof PositionAwareNode) {
                                    PositionAwareNode positionAwareNode = (PositionAwareNode) modifierNode;
                                    positionAwareNode.onPositioned(NodeChainUtils.requireCoordinator(positionAwareNode, 256));
                                } else if ((modifierNode.kindSet & 256) != 0 && modifierNode instanceof DelegatingNode) {
                                    Modifier.Node delegate = ((DelegatingNode) modifierNode).delegateHead;
                                    // Delegates that carry bit 256 are counted. The first one
                                    // replaces modifierNode directly. From the second one on, the
                                    // held node and each further delegate are pushed. For example,
                                    // with marked delegates A and B, modifierNode becomes A; when
                                    // B arrives, A is pushed and cleared, and then B is pushed.
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindSet & 256) != 0) {
                                            if (++count == 1) {
                                                modifierNode = delegate;
                                            } else {
                                                if (mutableVector == null) {
                                                    mutableVector = new MutableVector<>(new Modifier.Node[16]);
                                                }
                                                if (modifierNode != null) {
                                                    mutableVector.add(modifierNode);
                                                    modifierNode = null;
                                                }
                                                mutableVector.add(delegate);
                                            }
                                        }
                                    }
                                    // With exactly one marked delegate, continue handles it at
                                    // once without using the stack. With none, modifierNode is
                                    // still the DelegatingNode, and the pop below replaces it, so
                                    // the loop cannot spin.
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                modifierNode = NodeChainUtils.pop(mutableVector);
                            }
                        }
                        if ((node.aggregateChildKindSet & 256) == 0) {
                            break;
                        }
                    }
                }
            }
            // P is cleared for every visited node whose Q is above zero, whether or not its
            // modifiers were notified.
            nodeChild.P = false;

            // Children are read from the vector's backing array up to size, so the recursion
            // visits them in order, depth-first.
            MutableVector children = nodeChild.N();
            Object[] content = children.content;
            int size = children.size;
            for (int index = 0; index < size; index++) {
                dispatchNodes((androidx.compose.ui.node.e) content[index]);
            }
        }
    }
}
