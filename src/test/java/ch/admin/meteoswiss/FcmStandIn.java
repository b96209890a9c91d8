/*
 * Replaces FirebaseMessaging through a Robolectric shadow, but only in tests that name it in
 * @Config(shadows = ...). getInstance builds a new FirebaseMessaging through its nine-parameter
 * constructor with nine null arguments. The shadowed constructor has an empty body, so none of
 * those nulls is used. getToken then answers with TOKEN at once, without any messaging service.
 */
package ch.admin.meteoswiss;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executor;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for Firebase Cloud Messaging, which does not run on this host (no Google services): the
 * app's FirebaseMessaging hands out the token that FCM would have given this device.
 */
@Implements(FirebaseMessaging.class)
public class FcmStandIn {
    /**
     * The value that every getToken call returns.
     */
    static final String TOKEN = "fcm-token-of-this-device";

    /**
     * Two of the constructor's parameter types are looked up by name with Class.forName, so a
     * class missing at run time surfaces as ClassNotFoundException. Each call returns a new
     * instance rather than a shared one.
     */
    @Implementation
    protected static FirebaseMessaging getInstance() throws ClassNotFoundException {
        return Shadow.newInstance(FirebaseMessaging.class,
                new Class<?>[]{FirebaseApp.class, FirebaseInstanceIdInternal.class, Provider.class, Subscriber.class,
                        Class.forName("com.google.firebase.messaging.Metadata"), Class.forName("com.google.firebase.messaging.GmsRpc"),
                        Executor.class, Executor.class, Executor.class},
                new Object[9]);
    }

    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceIdInternal iid, Provider<?> transport, Subscriber subscriber,
            @ClassName("com.google.firebase.messaging.Metadata") Object metadata,
            @ClassName("com.google.firebase.messaging.GmsRpc") Object rpc, Executor a, Executor b, Executor c) {
    }

    /**
     * Tasks.forResult gives an already completed Task, so listeners added to it get TOKEN without
     * waiting.
     */
    @Implementation
    protected Task<String> getToken() {
        return Tasks.forResult(TOKEN);
    }
}
