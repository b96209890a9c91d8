/*
 * A two-argument composable body that captures its rendering inputs at construction and, on each
 * call, forwards them with the supplied ComposeScope to ContentRenderer.render, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ComposeLambda implements Function2 {
    public final Function0 owner;
    public final CoroutineScope timeSource;
    public final boolean cancelable;
    public final FrameProvider scope;
    public final Policy policy;
    public final Spec spec;
    public final FloatMetrics handler;
    public final Composer context;

    public ComposeLambda(Function0 bundleProvider2, CoroutineScope coroutineScope, boolean cancelable, FrameProvider frameProvider, Policy policy, Spec spec, FloatMetrics floatMetrics, Composer composer, int i) {
        this.owner = bundleProvider2;
        this.timeSource = coroutineScope;
        this.cancelable = cancelable;
        this.scope = frameProvider;
        this.policy = policy;
        this.spec = spec;
        this.handler = floatMetrics;
        this.context = composer;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        // The first argument must be a ComposeScope; it is passed through as the render scope
        // after the captured inputs.
        ComposeScope composeScope = (ComposeScope) object;
        // The renderer's flags are derived by BitUtils.updateFlags from a fixed constant rather
        // than from the second argument.
        int flags = BitUtils.updateFlags(805306369);
        ContentRenderer.render(this.owner, this.timeSource, this.cancelable, this.scope, this.policy, this.spec, this.handler, this.context, composeScope, flags);
        return Unit.INSTANCE;
    }
}
