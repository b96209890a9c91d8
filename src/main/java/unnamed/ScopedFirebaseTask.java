/*
 * Builds a MessagingSubscriber from the given Firebase messaging instance, device metadata, RPC
 * service, context and executor. First it gets the shared PendingPairReader, reusing the existing
 * one while it is still reachable. Otherwise it creates a new reader with a queue built from the
 * app-id shared preferences and the executor, and publishes it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ScopedFirebaseTask implements Callable {

	public final Context context;
	public final RpcService config;
	public final ScheduledThreadPoolExecutor executor;
	public final FirebaseMessaging firebaseMessaging;
	public final DeviceMetadata registry;

	public ScopedFirebaseTask(Context context2, ScheduledThreadPoolExecutor executorService, FirebaseMessaging messaging, DeviceMetadata startService, RpcService callback) {
		this.context = context2;
		this.executor = executorService;
		this.firebaseMessaging = messaging;
		this.registry = startService;
		this.config = callback;
	}

	@Override
	public final Object call() {
		PendingPairReader reader;
		// the reader is shared through a weak reference
		synchronized (PendingPairReader.class) {
			// Locking on the class makes the lookup and creation atomic, so concurrent calls
			// cannot each build their own reader.
			Reference instanceRef = PendingPairReader.instanceRef;
			if (instanceRef != null) {
				reader = (PendingPairReader) instanceRef.get();
			} else {
				reader = null;
			}
			// Null when no reader has been made yet or the earlier one was garbage collected.
			if (reader == null) {
				// Mode 0 is Context.MODE_PRIVATE.
				SharedPreferences sharedPreferences = this.context.getSharedPreferences("com.google.android.gms.appid", 0);
				reader = new PendingPairReader();
				// The queue is assigned under the reader's own lock before the reader is
				// published.
				synchronized (reader) {
					reader.queue = PreferenceQueue.create(sharedPreferences, this.executor);
				}
				// Only a weak reference is kept, so once the reader is collected a later call
				// builds a new one.
				PendingPairReader.instanceRef = new WeakReference<>(reader);
			}
		}
		return new MessagingSubscriber(this.firebaseMessaging, this.registry, reader,
				this.config, this.context, this.executor);
	}
}
