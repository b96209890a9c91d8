/*
 * Stores the arguments of a DisappearingLabel.show call and replays that call, returning Unit,
 * each time it is invoked with a composer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DelayedCallback implements Function2 {
    public final long $disappearAfterMillis;
    public final int $flags;
    public final Function2 $label;
    public final TextStyle2 $textStyle;

    public DelayedCallback(long disappearAfterMillis, TextStyle2 textStyle, Function2 label, int flags) {
        this.$disappearAfterMillis = disappearAfterMillis;
        this.$textStyle = textStyle;
        this.$label = label;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        UiComposer composer = (UiComposer) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 1 is ORed into the stored flags before ChangedFlags.update; the Integer argument is
        // only null-checked.
        DisappearingLabel.show(this.$disappearAfterMillis, this.$textStyle, this.$label, composer, ChangedFlags.update(1 | this.$flags));
        return Unit.INSTANCE;
    }
}
