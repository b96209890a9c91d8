/*
 * Posts at most one invalidateNodes callback to the Compose view. scheduleInvalidation sets the
 * invalidated flag after posting, so later calls do nothing while the flag stays set. The two node
 * sets start empty.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class InvalidationScheduler {
  public boolean invalidated;

  public final void scheduleInvalidation() {
    if (!this.invalidated) {
      // The reference names invalidateNodes by name and JVM signature, so these strings must
      // follow any rename.
      NodeInvalidationRef invalidator = new NodeInvalidationRef(0, this, InvalidationScheduler.class, "invalidateNodes", "invalidateNodes()V", 0);
      view.m(invalidator);
      this.invalidated = true;
    }
  }

  public final AndroidComposeView view;
  public final NodeSet<TrackedNode> nodeChannel;
  public final NodeSet<DirtyNode> dirtyChannel;
  public final NodeOwner nodeHolder;

  public InvalidationScheduler(NodeOwner nodeHolder, AndroidComposeView view) {
    this.nodeHolder = nodeHolder;
    this.view = view;
    this.nodeChannel = NodeSets.create();
    this.dirtyChannel = NodeSets.create();
  }
}
