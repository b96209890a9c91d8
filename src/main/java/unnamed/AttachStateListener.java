/*
 * Keeps the tracker's component callbacks registered on the application context only while a view
 * is attached to a window. Attach registers them and detach unregisters them, and the tracker's
 * shared registered flag makes a repeated attach or detach do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final ConfigurationTracker owner;

    public AttachStateListener(ConfigurationTracker listener) {
        this.owner = listener;

    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Context context = view.getContext();

        ConfigurationTracker listener = this.owner;
        if (!listener.registered) {
            // Both register and unregister go through the application context, so the same object
            // receives the pair of calls.
            context.getApplicationContext().registerComponentCallbacks(listener.callbacks);
            listener.registered = true;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        Context context = view.getContext();

        ConfigurationTracker componentCallbacks = this.owner;
        if (componentCallbacks.registered) {
            context.getApplicationContext().unregisterComponentCallbacks(componentCallbacks.callbacks);
            componentCallbacks.registered = false;
        }
    }
}
