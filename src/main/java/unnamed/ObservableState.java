package unnamed;

public interface ObservableState extends ReadableState, ListenableState {

    StateValue getState();
    
    /**
     * Registers a one-argument callback; getState returns the current value.
     */
    void addListener(OneArgFunction listener);
}
