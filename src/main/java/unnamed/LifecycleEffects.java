/*
 * Runs an effect tied to a lifecycle owner inside a restartable composition group. The outer
 * function resolves the owner, remembers a LifecycleEffectScope built from that owner's lifecycle,
 * and passes both on. The inner function remembers a LifecycleDisposableEffect and registers it as
 * a disposable effect keyed on the owner and the scope. On restart, each group stores its
 * arguments in its scope's block.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEffects {
    public static final void lifecycleEffect(Object obj, LifecycleOwner lifecycleOwner, Function1 function1, Composer composer, int i) {
        ComposerImpl restartComposer = composer.startRestartGroup(1220373486);
        // The function's change state takes bits 128 and 256, where 256 means it changed since the
        // last composition.
        int dirty = i | 16 | (restartComposer.changed(function1) ? 256 : 128);
        if (restartComposer.shouldCompose(dirty & 1, (dirty & 147) != 146)) {
            restartComposer.startDefaults();
            if ((i & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
            } else {
                // Unless default evaluation is being skipped, the owner passed in is replaced by
                // the one provided through LifecycleLocals.LOCAL_OWNER.
                lifecycleOwner = (LifecycleOwner) restartComposer.consume(LifecycleLocals.LOCAL_OWNER);
            }
            // The owner's bits are cleared here because the owner may now differ from the value
            // the caller described.
            int dirtyWithoutOwner = dirty & ~112;
            restartComposer.endDefaults();
            boolean invalid = restartComposer.changedInstance(obj) | restartComposer.changedInstance(lifecycleOwner);
            Object remembered = restartComposer.rememberedValue();
            // A new scope is built on the first composition, or when the key object or the owner
            // instance has changed.
            if (invalid || remembered == Composer.Companion.Empty) {
                remembered = new LifecycleEffectScope(lifecycleOwner.getLifecycle());
                restartComposer.updateRememberedValue(remembered);
            }
            // Only the function's bits are passed on, so the inner group works out for itself
            // whether the owner and the scope changed.
            lifecycleEffectImpl(lifecycleOwner, (LifecycleEffectScope) remembered, function1, restartComposer, dirtyWithoutOwner & 896);
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.block = new ActionExecutor(obj, lifecycleOwner, function1, i);
        }
    }

    public static final void lifecycleEffectImpl(LifecycleOwner lifecycleOwner, LifecycleEffectScope effectScope, Function1<? super LifecycleEffectScope, ? extends LifecycleEffectResult> function1, Composer composer, int i) {
        int i2;
        ComposerImpl restartComposer = composer.startRestartGroup(912823238);
        // For each argument whose bits the caller left at zero, the change flag is computed here:
        // 4, 32 or 256 for changed, and 2, 16 or 128 for unchanged.
        if ((i & 6) == 0) {
            i2 = (restartComposer.changed(lifecycleOwner) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= restartComposer.changed(effectScope) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= restartComposer.changed(function1) ? 256 : 128;
        }
        if (restartComposer.shouldCompose(i2 & 1, (i2 & 147) != 146)) {
            // (i2 & 896) == 256 is true only when the function was found to have changed.
            boolean invalid = restartComposer.changed(effectScope) | ((i2 & 896) == 256) | restartComposer.changed(lifecycleOwner);
            Object remembered = restartComposer.rememberedValue();
            if (invalid || remembered == Composer.Companion.Empty) {
                remembered = new LifecycleDisposableEffect(lifecycleOwner, effectScope, function1);
                restartComposer.updateRememberedValue(remembered);
            }
            // Because the effect is keyed on the owner and the scope, a new owner or scope
            // disposes the old effect before the new one starts.
            Effects.disposableEffect(lifecycleOwner, effectScope, (Function1) remembered, restartComposer);
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.block = new StringDifference(lifecycleOwner, effectScope, function1, i);
        }
    }
}
