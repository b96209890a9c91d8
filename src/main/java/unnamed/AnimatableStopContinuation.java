/*
 * A one-argument suspend lambda whose body calls Animatable.finishStop on the Animatable it
 * captured and then completes with Unit. invoke goes through create to build a fresh copy bound to
 * the caller's continuation, then runs that copy's body at once. The body has no suspension point,
 * so a call always finishes without suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "androidx.compose.animation.core.Animatable$stop$2", f = "Animatable.kt", l = {}, m = "invokeSuspend", v = 1)
public final class AnimatableStopContinuation extends SuspendLambda implements Function1 {
    public final Animatable state;
    
    public AnimatableStopContinuation(Animatable animatable, Continuation<? super AnimatableStopContinuation> continuation) {
        super(1, (Continuation) continuation);
        this.state = animatable;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so finishStop runs only on a normal
        // resume.
        ResultKt.throwOnFailure(obj);
        Animatable.finishStop(this.state);
        return Unit.INSTANCE;
    }
    
    @Override
    public final Object invoke(Object obj) {
        // Each invoke works on a new instance from create, so this instance is never resumed
        // itself.
        return ((AnimatableStopContinuation) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AnimatableStopContinuation(this.state, (Continuation) continuation);
    }
}
