/*
 * Function2 that calls AnimatedContentView.render again with the transition, scope, mapper,
 * transform and composer captured at construction. It takes a compose scope and an int; the int is
 * read and discarded, and the flags passed on are rebuilt from the stored mask.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class ChangedContentLambda extends Lambda implements Function2 {

    public final StateTransition<Object> flow;
    public final CoroutineScope config;
    public final Function1<TransitionScope<Object>, ContentTransition> mapper;
    public final Function1<Object, Object> transform;
    public final Composer theme;
    /**
     * Flags from the original call; every invocation reuses them.
     */
    public final int changedMask;

    public ChangedContentLambda(StateTransition flow, CoroutineScope coroutineScope, Function1 function1, Function1 function12, Composer composer, int i) {
        super(2);
        this.flow = flow;
        this.config = coroutineScope;
        this.mapper = function1;
        this.transform = function12;
        this.theme = composer;
        this.changedMask = i;
    }

    @Override
    public final Object invoke(Object composablePlusInt, Object composablePlusInt1) {
        ComposeScope changedMask = (ComposeScope) composablePlusInt;
        ((Number) composablePlusInt1).intValue();
        // Bit 0 is forced on before updateChangedFlags; for example, a stored mask of 6 becomes 7.
        int changedMask2 = BitUtils.updateChangedFlags(this.changedMask | 1);
        AnimatedContentView.render(this.flow, this.config, this.mapper, this.transform, this.theme, changedMask, changedMask2);
        return Unit.INSTANCE;
    }
}
