/*
 * Produces saved state on demand: when invoked, it has the holder's StateSaver write into a new
 * empty Bundle. It returns that Bundle, or null when the holder has no saver or the saver wrote
 * nothing, so an empty Bundle never reaches the caller.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import kotlin.jvm.functions.Function0;
import androidx.core.os.BundleKt;

public final class ArgumentsProvider implements Function0 {
    public final StateHolder holder;

    public ArgumentsProvider(StateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        StateSaver stateSaver = holder.stateSaver;
        if (stateSaver != null) {
            Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
            stateSaver.performSave(bundle);
            if (!bundle.isEmpty()) {
                return bundle;
            }
        }
        return null;
    }
}
