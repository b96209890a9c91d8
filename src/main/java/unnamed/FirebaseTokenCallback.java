/*
 * Success callback that receives a TopicSubscriptionSync and calls scheduleSync(0L) on it. It does
 * so only when the check on the messaging instance's f passes, the subscriber's store reports a
 * pending entry, and syncing is false.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTokenCallback implements SuccessCallback {
    public final FirebaseMessaging messaging;

    public FirebaseTokenCallback(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public final void onResult(Object obj) {
        FirebaseMessaging firebaseMessaging = this.messaging;
        TopicSubscriptionSync subscriber = (TopicSubscriptionSync) obj;
        if (firebaseMessaging.f.a() && subscriber.store.nextPending() != null) {
            boolean syncing;
            // Reads syncing under the subscriber's monitor, so the value seen matches writes made
            // by other threads under that same lock.
            synchronized (subscriber) {
                syncing = subscriber.syncing;
            }
            if (!syncing) {
                subscriber.scheduleSync(0L);
            }
        }
    }
}
