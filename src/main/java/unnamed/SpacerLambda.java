/*
 * Composable content lambda that renders a spacer sized from 8.0f, or skips to the group end when
 * the masked flags equal 128 and the composer is skipping.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SpacerLambda implements Function4 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ScaleDefaults scale = (ScaleDefaults) obj;
        ((Boolean) obj2).getClass();
        final ComposeScope composer = (ComposeScope) obj3;
        // Only bits 0x81 of the changed flags are kept for the skip test.
        int num = ((Number) obj4).intValue() & 0x81;
        scale.getClass();
        if (num == 128 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SpacerComposable.render(composer, androidx.compose.foundation.layout.b.i(8.0f));
        }
        return Unit.INSTANCE;
    }
}
