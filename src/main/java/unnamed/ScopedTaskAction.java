package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopedTaskAction implements Function2 {

    public final String name;
    public final boolean enabled;
    public final float threshold;
    public final i35 scope;

    public ScopedTaskAction(String name, boolean enabled, float threshold, i35 scope, int changed) {
        this.name = name;
        this.enabled = enabled;
        this.threshold = threshold;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // Throws ClassCastException if composer is not an a21.
        a21 currentComposer = (a21) composer;
        ((Integer) num).intValue();
        YearPickerComposables.SelectableLabel(this.name, this.enabled, this.threshold, this.scope, currentComposer, f04.f(3073));
        return Unit.INSTANCE;
    }
}
