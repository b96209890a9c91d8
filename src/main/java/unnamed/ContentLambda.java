/*
 * A Compose content lambda that either skips its group or builds the survey question content. When
 * it must run, it remembers a composable lambda that wraps a SurveyQuestionContent made from the
 * held fragment, index and handler, and hands it to SurfaceContainer.show.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2
{
    public final SurveyFragment component;
    public final Integer index;
    public final Object handler;
    
    public ContentLambda(final SurveyFragment component, final Integer index, final Object handler) {
        this.component = component;
        this.index = index;
        this.handler = handler;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composeScope = (Composer)o;
        final int flags = (Integer)o2;
        // The group is skipped only when the low two bits of flags equal 2 and the composer
        // reports it is skipping.
        if ((flags & 0x3) != 0x2 || !composeScope.getSkipping()) {
            SurfaceContainer.show(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-407276121, true, new SurveyQuestionContent(this.component, this.index, this.handler), composeScope, 54), composeScope, 48);
            return Unit.INSTANCE;
        }
        composeScope.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
