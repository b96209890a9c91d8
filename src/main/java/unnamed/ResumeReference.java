/*
 * A Kotlin function reference: invoke casts the bound receiver to OffscreenMapRenderer, calls
 * onGlThreadResume and returns Unit as Function0 requires. The constructor hands its reference
 * metadata unchanged to FunctionReferenceImpl.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The reference OffscreenMapRenderer::onGlThreadResume, called when its render thread resumes. */
public final class ResumeReference extends FunctionReferenceImpl implements Function0 {
    public ResumeReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        ((OffscreenMapRenderer) this.receiver).onGlThreadResume();
        return Unit.INSTANCE;
    }
}
