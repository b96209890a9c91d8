package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2
{
    public final ContentState component;
    public final Integer index;
    public final Handler2 handler;
    
    public ContentLambda(final ContentState component, final Integer index, final Handler2 handler) {
        this.component = component;
        this.index = index;
        this.handler = handler;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ComposeScope composeScope = (ComposeScope)o;
        final int flags = (Integer)o2;
        // Bit 0 of the flags, and whether the low two bits differ from 2, decide whether the
        // content is rendered.
        if (composeScope.shouldRender(flags & 0x1, (flags & 0x3) != 0x2)) {
            SurfaceContainer.show(false, LambdaWrappers.wrap(-407276121, new SurveyQuestionContent(this.component, this.index, this.handler), composeScope), composeScope, 48);
            return Unit.INSTANCE;
        }
        // When rendering is declined, the rest of this scope is skipped.
        composeScope.skipRemaining();
        return Unit.INSTANCE;
    }
}
