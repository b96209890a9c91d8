/*
 * Binds OffscreenMapRenderer.onGlThreadFinishing as a no-argument Kotlin function: invoke calls it
 * on the bound receiver and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The reference OffscreenMapRenderer::onGlThreadFinishing, called when its render thread ends. */
public final class FinishingReference extends FunctionReferenceImpl implements Function0 {
    /**
     * The arguments describe the reference to Kotlin's FunctionReferenceImpl: its arity, the bound
     * receiver, the owner class, the name and the signature.
     */
    public FinishingReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        ((OffscreenMapRenderer) this.receiver).onGlThreadFinishing();
        // Function0 must return an object, so Unit stands for the method's void result.
        return Unit.INSTANCE;
    }
}
