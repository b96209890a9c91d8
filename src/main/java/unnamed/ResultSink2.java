/*
 * Declares no members beyond those inherited from LifecycleModifier.
 */
package unnamed;

public interface ResultSink2 extends LifecycleModifier {
}
