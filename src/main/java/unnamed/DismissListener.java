/*
 * ModifierChain element that receives a single onDismiss callback with no arguments.
 */
package unnamed;

@DeprecatedApi
public interface DismissListener extends ModifierChain.Element {
    void onDismiss();
}
