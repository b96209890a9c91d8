/*
 * Looks up a dispatch context in the registry map and, for each handler key found there, updates
 * the handler map with a lambda bound to that context. dispatch expects both fields to hold maps,
 * as the no-argument constructor sets them.
 */
package unnamed;

import java.util.ArrayList;

public final class EventDispatcher {
    public final Object handlers;
    public final Object registry;

    public EventDispatcher() {
        this.handlers = ScatterMapUtils.newMap();
        this.registry = ScatterMapUtils.newMap();
    }

    public EventDispatcher(com.android.billingclient.api.d billingClient, ArrayList purchases) {
        this.handlers = purchases;
        this.registry = billingClient;
    }

    public void dispatch(DispatchContext ctx) {
        SwissTableMap handlerMap = (SwissTableMap) this.handlers;
        SwissTableMap registryMap = (SwissTableMap) this.registry;
        Object entry = registryMap.get(ctx);
        if (entry != null) {
            // An entry is either a single key or a list of keys
            if (entry instanceof MutableObjectArrayList) {
                ObjectArrayList pgs = (ObjectArrayList) entry;
                Object[] dataArray = pgs.content;
                int length = pgs.size;
                // Only the first size slots of the backing array are live, so iteration stops at
                // size rather than at the array length.
                for (int i = 0; i < length; i++) {
                    Object data = dataArray[i];
                    // getClass() rejects a null key before it reaches updateEntry.
                    data.getClass();
                    ScatterMapUtils.updateEntry(handlerMap, (HandlerKey) data, new ContextLambda(1, ctx));
                }
            } else {
                ScatterMapUtils.updateEntry(handlerMap, (HandlerKey) entry, new ContextLambda(1, ctx));
            }
        }
    }
}
