/*
 * Two composable functions. ProgressBox passes slot to sg.a together with a content lambda built
 * from j and from modifier with semantics added, and SpacerBox passes its modifier, SPACING and 25
 * to layout.b.g before handing the result to pl7.a. Each starts a restart group, skips its body
 * when the composer reports unchanged inputs, and registers a restart lambda that calls it again
 * with the same arguments.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

public final class LoadingIndicatorKt {
    public static final float SPACING;

    static {
        // Computed once at class load as 50 / 2.4142137, about 20.71.
        SPACING = 25.0f * 2.0f / 2.4142137f;
    }

    public static final void ProgressBox(vh5 slot, Modifier modifier, long j, Composer c, int i) {
        Composer composer = c.startRestartGroup(1776202187);
        // Change bits: 4 or 2 for slot, 32 or 16 for modifier, plus a fixed 128 for j, all or-ed
        // with the caller's i.
        int changed = (composer.changed(slot) ? 4 : 2) | i | (composer.changed(modifier) ? 32 : 16) | 128;
        // For example, changed = 146 (2 + 16 + 128) with skipping allowed takes the skipToGroupEnd
        // branch.
        if ((changed & 147) != 146 || !composer.getSkipping()) {
            composer.startDefaults();
            // With bit 0 of i set and defaults still valid, the caller's j is kept; otherwise j
            // becomes the default constant. Both branches apply -897, which clears 896 = 128 + 256
            // + 512, the bits for j.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                changed &= -897;
            } else {
                changed &= -897;
                j = 9205357640488583168L;
            }
            composer.endDefaults();
            // z is true when slot's bits read 4, meaning it changed; then a new ec is remembered,
            // otherwise the cached one is reused.
            boolean z = (changed & 14) == 4;
            Object f = composer.rememberedValue();
            if (z || f == Composer.Companion.getEmpty()) {
                f = new ec(0, slot);
                composer.updateRememberedValue(f);
            }
            Modifier innerModifier = SemanticsModifierKt.semantics(modifier, false, (Function1) f);
            sg.a(slot, r7.a.b, ComposableLambdaKt.rememberComposableLambda(-1653527038, true, new fc(j, innerModifier), composer, 54), composer, (changed & 14) | 432);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope update = composer.endRestartGroup();
        if (update != null) {
            update.updateScope(new gc(slot, modifier, j, i));
        }
    }

    public static final void SpacerBox(Modifier modifier, Composer c, int i, int i2) {
        Composer composer = c.startRestartGroup(694251107);
        int useDefault = i2 & 1;
        int changed;
        if (useDefault != 0) {
            // For example, i = 0 gives changed = 6, and 6 & 3 = 2, so a composer that allows
            // skipping skips the body.
            changed = i | 6;
        } else {
            changed = (composer.changed(modifier) ? 4 : 2) | i;
        }
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Bit 0 of i2 means modifier was omitted, so it defaults to Modifier.Companion.
            if (useDefault != 0) {
                modifier = Modifier.Companion;
            }
            pl7.a(composer, z11.a(androidx.compose.foundation.layout.b.g(modifier, SPACING, 25.0f), new ic()));
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope update = composer.endRestartGroup();
        if (update != null) {
            // The restart lambda keeps the original i2, so a restart passes the same default flag
            // again.
            update.updateScope(new hc(modifier, i, i2));
        }
    }
}
