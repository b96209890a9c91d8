/*
 * Holds a layout node, its semantics owner, a node map and a small pool, and builds a
 * SemanticsTreeNode from the owner and layout node on demand.
 */
package unnamed;

import androidx.compose.ui.node.e;
import androidx.compose.ui.semantics.SemanticsConfiguration;

public final class SemanticsNodeFactory {
    public final e layoutNode;

    public final SemanticsModifierNode owner;

    public final NodeMap<e> layoutNodeSetter;

    public final GrowableList<SemanticsListener> pool;

    public SemanticsNodeFactory(e layoutNode, SemanticsModifierNode owner, MutableNodeMap nodes) {
        this.layoutNode = layoutNode;
        this.owner = owner;
        this.layoutNodeSetter = nodes;
        this.pool = new GrowableList<>(2);
    }

    public final SemanticsTreeNode toSemanticsNode() {
        // A fresh, empty SemanticsConfiguration is created per call, so no two calls hand over the
        // same configuration object.
        SemanticsConfiguration semanticsConfiguration = new SemanticsConfiguration();
        return new SemanticsTreeNode(this.owner, false, this.layoutNode, semanticsConfiguration);
    }
}
