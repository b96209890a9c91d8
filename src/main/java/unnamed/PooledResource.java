package unnamed;

/**
 * An item of a {@link StablePool} that can be pinned; while pinned it is kept in the
 * pool's list of pinned items.
 */
public final class PooledResource implements PinnableContainer, PinnableContainer.PinnedHandle, StablePool.PinnedItem {
    /**
     * The reference count of this entry
     */
    public int refCount;
    public PinnableContainer.PinnedHandle parentHandle;
    public boolean disposed;
    public final Object key;
    public final StablePool pool;
    /**
     * The index of this entry in the pool
     */
    public int index;
    public final MutableValue parentContainer;

    /**
     * index stays -1 until the pool assigns one. With no parent set, a pin pins nothing above.
     */
    public PooledResource(Object key, StablePool pool) {
        this.key = key;
        this.pool = pool;
        index = -1;
        parentContainer = StateFactory.mutableStateOf(null);
    }

    /**
     * Releases one pin; once no pins are left the entry leaves the pool's pinned list
     * and releases its parent handle.
     */
    @Override
    public final void release() {
        // release() after disposal is ignored, whereas pin() after disposal throws.
        if (!disposed) {
            // Releasing more times than pinned throws.
            if (refCount <= 0) {
                PreconditionErrors.throwIllegalState("Release should only be called once");
            }
            // Only the last release leaves the pinned list and releases the parent. Example: two
            // pins need two releases.
            if (--refCount == 0) {
                pool.pinnedItems.remove(this);
                PinnableContainer.PinnedHandle handle = this.parentHandle;
                if (handle != null) {
                    handle.release();
                }
                // Cleared so a later first pin takes a fresh parent handle.
                this.parentHandle = null;
            }
        }
    }

    /**
     * Marks entry for being pinned; the first pin adds it to the pool and pins the parent.
     *
     * @return this entry
     */
    @Override
    public final PooledResource pin() {
        if (disposed) {
            PreconditionErrors.throwIllegalState("Pin should not be called on an already disposed item ");
        }
        // The parent is read only on the first pin. Later parent changes do not touch a held
        // handle.
        if (refCount == 0) {
            pool.pinnedItems.add(this);
            PinnableContainer parent = (PinnableContainer) parentContainer.getValue();
            parentHandle = parent != null ? parent.pin() : null;
        }
        refCount++;
        return this;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final Object getKey() {
        return key;
    }
}
