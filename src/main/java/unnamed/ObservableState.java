/*
 * State that can be read as a StateValue and that accepts listeners given as single-argument
 * functions.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ObservableState extends ReadableState, ListenableState {

    StateValue getState();
    
    void addListener(Function1 listener);
}
