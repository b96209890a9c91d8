/*
 * Zero-argument factory whose kind picks the result: 0 builds a ListAdapter over the default
 * cross-sections config, and any other value builds a FlugwetterCrossSectionsListFragment. Each
 * call returns a new instance.
 */
package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterCrossSectionsListFragment;
import kotlin.jvm.functions.Function0;

public final class ScreenFactory implements Function0 {
    public final int kind;

    public ScreenFactory(int i) {
        this.kind = i;
    }

    @Override // unnamed.BundleProvider2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ListAdapter<>(CrossSectionsConfig.DEFAULT);
            default:
                return new FlugwetterCrossSectionsListFragment();
        }
    }
}
