/*
 * Exposes a modifier node with pause and resume hooks that do nothing unless overridden.
 */
package unnamed;

public interface LifecycleModifier {
  UiModifier.Node getModifier();

  default void onPause() {
  }

  default void onResume() {
  }
}
