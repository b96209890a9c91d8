/*
 * Finishes connecting a BinderClient once a binder arrives. Under the client's monitor it wraps
 * the binder in a RemoteService, sets state 2 and posts a ConnectedTask to the configured
 * executor. A null binder, or a RemoteException while wrapping, is reported through onError
 * instead.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class BinderConnectionTask implements Runnable {
    public final BinderClient owner;
    public final IBinder binder;

    public BinderConnectionTask(BinderClient owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public final void run() {

        // Locking on the owner keeps the service and state writes together for any other code that
        // synchronizes on the same client.
        synchronized (this.owner) {
            if (binder != null) {
                try {
                    owner.service = new RemoteService(binder);
                    owner.state = 2;
                    owner.config.executor.execute(new ConnectedTask(owner));
                } catch (RemoteException e) {
                    owner.onError(e.getMessage());
                }
            } else {
                owner.onError("Null service connection");
            }
        }
    }
}
