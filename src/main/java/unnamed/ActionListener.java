/*
 * Listener contract that adds a single update callback to the lifecycle hooks it inherits.
 */
package unnamed;

public interface ActionListener extends LifecycleModifier {
  void onUpdate();
}
