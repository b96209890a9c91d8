/*
 * Completes a wrapped settable future once and guards against it being abandoned. complete
 * publishes a value, and finalize fails the future if this completer is collected before that
 * happens.
 */
package unnamed;

public final class FutureCompleter {
    public boolean completed;
    public FutureWrapper completer;
    public CompletionSlot future = new CompletionSlot();
    public Object tag;

    public final void complete(Object obj) {
        this.completed = true;
        FutureWrapper futureWrapper = this.completer;
        if (futureWrapper != null) {
            SettableFutureBase settableFuture = futureWrapper.delegate;
            settableFuture.getClass();
            // Null is swapped for a sentinel because a null slot is what the compare-and-set
            // treats as not yet completed.
            if (obj == null) {
                obj = AtomicSlot.NULL_VALUE;
            }
            // Only the first successful set clears tag, completer and future; if the value was
            // already set, the references stay in place.
            if (AtomicSlot.HELPER.casValue(settableFuture, null, obj)) {
                AtomicSlot.complete(settableFuture);
                this.tag = null;
                this.completer = null;
                this.future = null;
            }
        }
    }

    @Override
    public final void finalize() {
        FutureWrapper futureWrapper = this.completer;
        if (futureWrapper != null) {
            // Fails a still-pending future, putting the tag in the message, so waiters do not
            // block forever.
            if (!futureWrapper.delegate.isDone()) {
                futureWrapper.setException(new FutureGarbageCollectedException("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.tag));
            }
        }
        // Any complete call sets completed, even one made with no completer, so this slot is
        // finished here only when complete was never called.
        if (!this.completed) {
            CompletionSlot completionSlot = this.future;
            if (completionSlot != null) {
                completionSlot.tryComplete(null);
            }
        }
    }
}
