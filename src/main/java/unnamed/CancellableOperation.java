package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Tracks a one-time cancellation and forwards it to the registered cancel handle.
 */
public abstract class CancellableOperation extends AbstractHeaderHolder implements Cancellable,
        Cloneable {
    public AtomicBoolean cancelled = new AtomicBoolean(false);
    public AtomicReference<CancelHandle> cancelHandle = new AtomicReference<>(null);

    public CancellableOperation() {
        super(0);
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final void setCancelHandle(CancelHandle cancelHandle) {
        // A handle set after cancellation is ignored.
        if (!cancelled.get()) {
            this.cancelHandle.set(cancelHandle);
        }
    }

    public final void cancel() {
        // compareAndSet lets only the first cancel call run the handle. Later calls do nothing.
        if (cancelled.compareAndSet(false, true)) {
            // getAndSet clears the reference, so the handle is cancelled at most once and is not
            // retained.
            CancelHandle cancelHandle = this.cancelHandle.getAndSet(null);
            if (cancelHandle != null) {
                cancelHandle.cancel();
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies field references, so the clone gets its own cancelled and cancelHandle
        // state here, and data and extra are copied.
        CancellableOperation abstractHeaderHolder = (CancellableOperation) super.clone();
        abstractHeaderHolder.cancelled = new AtomicBoolean(false);
        abstractHeaderHolder.cancelHandle = new AtomicReference<>(null);
        abstractHeaderHolder.data = (HeaderList) CollectionUtils2.copy((HeaderList) this.data);
        abstractHeaderHolder.extra = (AttributeMap) CollectionUtils2.copy((AttributeMap) this.extra);
        return abstractHeaderHolder;
    }
}
