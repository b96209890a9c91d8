/*
 * A frame clock that suspends a caller until a frame arrives. awaitFrame wraps the caller's
 * continuation in a cancellable one, packs it with the frame callback into a FrameRequest, and
 * registers that request with the manager in the shared awaiter registry. If the coroutine is
 * cancelled, FrameCancelHandler cancels the registry handle. The context methods let the clock act
 * as a single coroutine context element.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FrameAwaiter implements FrameClock {
    public final SwitchSupplier3 context;
    public final AwaiterRegistry<FrameAwaiter.FrameRequest<?>> continuations;

    public FrameAwaiter(SwitchSupplier3 manager) {
        this.context = manager;
        this.continuations = new AwaiterRegistry<>();
    }

    @Override
    public final CoroutineContextElement plus(CoroutineContextElement context) {
        return CoroutineContextElement.Element.ElementImpls.plus(this, context);
    }
    @Override
    public final Object fold(Function2 operation, Object identity) {
        // As a single element, folding applies the operation exactly once, to the identity and
        // this clock.
        return operation.invoke(identity, this);
    }
    @Override
    public final CoroutineContextElement minusKey(CoroutineContextElement.Key<?> key) {
        return CoroutineContextElement.Element.ElementImpls.minusKey(this, key);
    }
    @Override
    public final <E extends CoroutineContextElement.Element> E get(CoroutineContextElement.Key<E> key) {
        return CoroutineContextElement.Element.ElementImpls.get(this, key);
    }

    @Override
    public final <R> Object awaitFrame(Function1<? super Long, ? extends R> onFrame, Continuation<? super R> completion) {
        CancellableContinuationImpl cancellableContinuation =
                new CancellableContinuationImpl<>(1, ContinuationUtils.intercepted(completion));
        cancellableContinuation.initCancellability();

        FrameRequest request = new FrameRequest<>(0);
        request.continuation = cancellableContinuation;
        request.block = onFrame;

        SwitchSupplier3 manager = this.context;
        Cancellable2 tracking =
                this.continuations.register(request, manager);

        FrameCancelHandler cancelHandler = new FrameCancelHandler(tracking);
        cancellableContinuation.invokeOnCancellation(cancelHandler);

        Object selectResult = cancellableContinuation.getResult();
        return selectResult;

    }


    public static final class FrameRequest<R> extends AwaiterRegistry.Entry {
        public CancellableContinuationImpl continuation;
        public Function1<? super Long, ? extends R> block;

        @Override
        public final void clear() {
            this.block = null;
            this.continuation = null;
        }

        @Override
        public final void fail(Throwable throwable) {
            // Resumes the waiting coroutine with a failure result; after clear() the continuation
            // is null and nothing is resumed.
            Result result = ResultFactory.createFailure(throwable);

            CancellableContinuationImpl continuation = this.continuation;
            if (continuation != null) {
                continuation.resumeWith(result);
            }

        }

        public FrameRequest() {
            // The no-argument constructor always throws a NullPointerException, so requests are
            // built with FrameRequest(int).
            throw null;
        }

        public FrameRequest(int i) {}
    }
}
