/*
 * Exposes a semantics element's configuration, its layout node, whether it merges semantics, and
 * child nodes that form a tree.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsConfiguration;

import java.util.List;

public interface SemanticsTreeNode extends SemanticsElement {
   SemanticsConfiguration getConfiguration();

   LayoutNode getLayoutNode();

   List<SemanticsTreeNode> getChildren();

   boolean isMergingSemantics();
}
