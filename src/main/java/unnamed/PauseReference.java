/*
 * A no-argument function reference. Its invoke calls onGlThreadPause on the bound receiver, which
 * must be an OffscreenMapRenderer, and then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The reference OffscreenMapRenderer::onGlThreadPause, called when its render thread pauses. */
public final class PauseReference extends FunctionReferenceImpl implements Function0 {
    public PauseReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        ((OffscreenMapRenderer) this.receiver).onGlThreadPause();
        // Unit is the result a Kotlin () -> Unit caller expects.
        return Unit.INSTANCE;
    }
}
