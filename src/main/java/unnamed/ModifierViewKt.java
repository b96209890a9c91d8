/*
 * Returns the Android View that hosts a lifecycle modifier node by looking up the node's owner. It
 * reports through PreconditionLogger when the node is not attached.
 */
package unnamed;

import android.view.View;

public final class ModifierViewKt {
    public static final View requireView(LifecycleModifier lifecycleModifier) {
        if (!lifecycleModifier.getModifier().isAttached) {
            PreconditionLogger.report("Cannot get View because the Modifier node is not currently attached.");
        }
        return (View) OwnerViews.asView(ModifierNodes.requireOwner(lifecycleModifier));
    }
}
