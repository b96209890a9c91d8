/*
 * Composable wrapper that provides the current typography's body style to its content. It passes a
 * ThemedContentLambda, holding the content and composer and wrapped as a composable lambda, to
 * TextStyleProvider.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeWrappedContent implements Function2 {

    public final Function2 content;
    public final Composer theme;

    public ThemeWrappedContent(Function2 function2, Composer composer) {
        this.content = function2;
        this.theme = composer;
    }

    @Override
    public final Object invoke(Object composablePlusInt1, Object composeScopeCurrentComposer1) {
        ComposeScope currentComposer = (ComposeScope) composablePlusInt1;
        int composeScopeCurrentComposer = (Integer) composeScopeCurrentComposer1;

        // shouldExecute gets bit 0 of the flags and whether their low two bits differ from 2; for
        // flags 6 those are 0 and false. When it declines, the group is skipped to its end.
        if (currentComposer.shouldExecute(composeScopeCurrentComposer & 1, (composeScopeCurrentComposer & 3) != 2)) {
            TextStyleProvider.provide(((TypographyTokens) currentComposer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).body, ComposableLambda.create(1789628237, new ThemedContentLambda(1, this.content, this.theme), currentComposer), currentComposer, 48);
        } else {
            currentComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
