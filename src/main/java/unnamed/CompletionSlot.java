package unnamed;

public final class CompletionSlot extends AtomicSlot
{
    /**
     * Only the first caller to swap null for the value (or the sentinel if null) completes the slot; every later call
     * returns false.
     */
    public final boolean tryComplete(final Object o) {
        if (AtomicSlot.helper.compareAndSetValue(this, null, o == null ? AtomicSlot.NULL_SENTINEL : o)) {
            AtomicSlot.complete(this);
            return true;
        }
        return false;
    }
}
