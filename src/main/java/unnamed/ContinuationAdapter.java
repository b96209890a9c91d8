/*
 * Adapts a StoredCoroutine to ContinuationBase and boxes values into LargeMemorySlotBuffer objects
 * and back. The nested ContinuationSource forwards observers to a StateSource.
 */
package unnamed;

public final class ContinuationAdapter extends ContinuationBase {
    public final StoredCoroutine<StateValue> continuation;

    public ContinuationAdapter(StoredCoroutine<? super StateValue> continuation) {
        this.continuation = (StoredCoroutine<StateValue>) continuation;
    }

    @Override
    public final StoredCoroutine<StateValue> getSharedFlow() {
        return this.continuation;
    }

    @Override
    public final SlotFactory getFactory() {
        return StateFactory.DEFAULT;
    }

    @Override
    public final SlotFactory wrap(Object value) {
        // The value must be an AdapterValue, or the cast throws ClassCastException. Each call
        // builds a fresh buffer.
        AdapterValue adapterValue = (AdapterValue) value;
        LargeMemorySlotBuffer buffer = new LargeMemorySlotBuffer(0);
        buffer.setValue(adapterValue);
        return buffer;
    }

    @Override
    public final Object unwrap(SlotFactory factory) {
        // Only accepts a LargeMemorySlotBuffer, such as one from wrap. It returns the value that
        // wrap stored.
        LargeMemorySlotBuffer buffer = (LargeMemorySlotBuffer) factory;
        return buffer.getValue();
    }

    public static final class ContinuationSource implements Source, ActionDispatcher {
        public final StateSource<StateValue> source;

        public ContinuationSource(StateSource<StateValue> source) {
            this.source = source;
        }

        @Override
        public final void dispatch(Observer<? super StateValue> observer) {
            this.source.collect(observer);
        }

        @Override
        public final StateSource<StateValue> getSource() {
            return this.source;
        }

        @Override
        public final Source copy() {
            // The copy gets a new, empty StateSource, so it shares no state with this one.
            return new ContinuationAdapter.ContinuationSource(new StateSource<>());
        }
    }
}
