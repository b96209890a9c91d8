/*
 * Compose callback that, on each invoke with a composer, emits
 * YearPickerComposables.SelectableLabel with the stored name, enabled flag, threshold and
 * modifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopedTaskAction implements Function2 {

    public final String name;
    public final boolean enabled;
    public final float threshold;
    public final Modifier scope;

    /**
     * changed is accepted but not stored, so it never reaches the label.
     */
    public ScopedTaskAction(String name, boolean enabled, float threshold, Modifier scope, int changed) {
        this.name = name;
        this.enabled = enabled;
        this.threshold = threshold;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // Throws ClassCastException if composer is not a Composer.
        Composer currentComposer = (Composer) composer;
        ((Integer) num).intValue();
        // The fixed value 3073 goes through updateChangedFlags in place of the constructor's
        // changed argument.
        YearPickerComposables.SelectableLabel(this.name, this.enabled, this.threshold, this.scope, currentComposer, RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
