/*
 * Runs a deferred check on the held FirebaseMessaging.a instance and, only when its a() returns
 * true, calls g() on that instance's enclosing FirebaseMessaging.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInitTask implements Task {

    public final FirebaseMessaging.a autoInit;

    public AutoInitTask(FirebaseMessaging.a autoInit) {
        this.autoInit = autoInit;
    }

    @Override
    public final void run() {
        FirebaseMessaging.a autoInit = this.autoInit;
        if (autoInit.a()) {
            autoInit.this$0.g();
        }

    }
}
