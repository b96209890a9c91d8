/*
 * Composable content lambda that renders host with the current enabled value of state and the
 * captured scope, or skips to the end of its group when composition allows.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableContent2 implements Function3 {
    public final ContentHost host;
    public final ContentState state;
    public final ContentScope scope;

    public ComposableContent2(ContentHost contentHost, ContentState contentState, ContentScope contentScope) {
        host = contentHost;
        state = contentState;
        scope = contentScope;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ScaleDefaults $this$AnimatedContent = (ScaleDefaults) p1;
        ComposeScope $composer = (ComposeScope) p2;
        // The third argument carries the change flags for this call.
        int $dirty = ((Number) p3).intValue();
        // Skip only when nothing changed and the composer allows skipping
        boolean $dirty3 = ($dirty & 17) != 16 || !$composer.getSkipping();
        if ($dirty3) {
            // Rendering passes 0 as the changed flags. Example: $dirty 16 gives 16 & 17 = 16, so
            // the group is skipped when skipping is on; $dirty 17 or 0 renders.
            host.render(state.enabled, scope, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
