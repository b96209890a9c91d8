/*
 * Lifecycle observer that keeps a ValueHolder in step with lifecycle events. On one event it fills
 * holder.value by applying the stored function to the stored StateSource. On another it sets
 * holder.value back to null, and it ignores all other events.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateHandler implements androidx.lifecycle.n {
    
    public final StateSource source;
    
    public final ValueHolder holder;
    
    public final Function1 function;
    
    public LifecycleStateHandler(StateSource source, ValueHolder holder, Function1 function) {
        this.source = source;
        this.holder = holder;
        this.function = function;
    }
    
    // ordinal 2 creates the held value from the source, ordinal 3 clears it
    @Override
    public final void r(LifecycleOwner owner, androidx.lifecycle.i.a event) {
        ValueHolder holder = this.holder;
        switch (event.ordinal()) {
            case 3:
                holder.value = null;
                return;
            case 2:
                // The function runs again on every such event, replacing any earlier value.
                holder.value = this.function.invoke(this.source);
                return;
            default:
                return;
        }
    }
}
