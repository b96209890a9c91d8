/*
 * Base for receivers that register a ReceiverHolder on the app context with a filter from the
 * subclass and unregister it again later. Subclasses supply createIntentFilter and handle each
 * delivered intent in onReceive.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverRegistrar<T> extends ReceiverBase<T> {
    public final ReceiverHolder receiver;

    public abstract IntentFilter createIntentFilter();

    public abstract void onReceive(Intent intent);

    public ReceiverRegistrar(Context context, TaskExecutorImpl taskExecutor) {
        super(context, taskExecutor);
        // One holder per instance means register and unregister act on the same receiver object,
        // which unregisterReceiver needs in order to find the registration.
        this.receiver = new ReceiverHolder((ReceiverRegistrar<Object>) this);
    }

    @Override
    public final void register() {
        Registry registry = Registry.get();
        int tagId = ReceiverConstants.TAG_ID;
        registry.getClass();
        appContext.registerReceiver(this.receiver, createIntentFilter());
    }

    @Override
    public final void unregister() {
        Registry registry = Registry.get();
        int tagId = ReceiverConstants.TAG_ID;
        registry.getClass();
        appContext.unregisterReceiver(this.receiver);
    }
}
