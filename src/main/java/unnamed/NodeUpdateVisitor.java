/*
 * Traversal visitor that copies this node's source onto each visited IntrinsicNode and skips that
 * node's subtree.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NodeUpdateVisitor implements Function1 {

    public final IntrinsicNode node;

    public NodeUpdateVisitor(IntrinsicNode node) {
        this.node = node;
    }

    @Override
    public final Object invoke(Object traversalScope) {
        TraversalScope scope = (TraversalScope) traversalScope;
        scope.getClass();
        IntrinsicNode mNode = (IntrinsicNode) scope;
        NodeSource source = this.node.source;

        // Measurements are invalidated only when the applied source actually changes, so
        // revisiting with the same source costs nothing.
        if (!KotlinChecks.areEqual(mNode.appliedSource, source)) {
            mNode.appliedSource = source;
            mNode.invalidateMeasurements();
        }
        return TraversalAction.SkipSubtreeAndContinueTraversal;
    }
}
