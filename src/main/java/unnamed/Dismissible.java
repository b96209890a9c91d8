/*
 * A LifecycleModifier that can also be dismissed through one dismiss() method.
 */
package unnamed;

public interface Dismissible extends LifecycleModifier {
    void dismiss();
}
