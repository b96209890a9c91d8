/*
 * A two-argument callback whose behavior is chosen by the int given at construction. Value 0 acts
 * as a composable body that draws a painter image from a fixed drawable resource. Any other value
 * pairs a KeyEntry's key with its value, measured against the ValueMatcher passed as the first
 * argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArgbFunction implements Function2 {
    public final int CenterVertically;

    public ArgbFunction(final int centerVertically) {
        this.CenterVertically = centerVertically;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.CenterVertically) {
            default: {
                final KeyEntry keyEntry = (KeyEntry)o2;
                return CollectionUtils.newArrayList(new Object[]{keyEntry.key, Measure.measure(keyEntry.value, Measure.DEFAULT, (ValueMatcher)o)});
            }
            case 0: {
                final Composer composer = (Composer)o;
                final int intValue = (int)o2;
                // The second argument carries change flags: flags 2 ask shouldExecute(0, false)
                // and flags 3 ask shouldExecute(1, true), and a false answer skips the group
                // instead of drawing.
                if (composer.shouldExecute(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    PainterImageKt.PainterImage(PainterResources.painterResource(2131230945, composer), null, 0L, composer, 48, 12);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
