/*
 * Builds transport factories and holds the process-wide RuntimeComponent. initialize creates the
 * component once from the given context and must run before getInstance, which otherwise reports
 * "Not initialized!". Each factory schedules its event store startup task on construction.
 * createTransportFactory turns an optional endpoint into a "cct" TransportSpec plus its encodings.
 */
package unnamed;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public final class TransportContextFactory {
    public final Clock wallClock;
    public final Clock uptimeClock;
    public final TransportConfig config;
    public final EventUploader store;
    public static volatile RuntimeComponent instance;

    public TransportContextFactory(Clock wallClock, Clock uptimeClock, TransportConfig config, EventUploader store, ServiceDependencies eventStoreStartup) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.config = config;
        this.store = store;
        // Startup runs on the given executor, not on the constructing thread.
        eventStoreStartup.executor.execute(new InitializationTask(0, eventStoreStartup));
    }

    public static void initialize(Context context) {
        // Double-checked locking on the volatile instance builds the component at most once, even
        // when several threads call initialize.
        if (instance == null) {
            synchronized (TransportContextFactory.class) {
                if (instance == null) {
                    RuntimeComponent.Builder builder = new RuntimeComponent.Builder();
                    // Null check: a null context fails here before the builder is used.
                    context.getClass();
                    builder.context = context;
                    instance = builder.build();
                }
            }
        }
    }

    public EncodedTransportFactory createTransportFactory(CctEndpoint context) {
        Set encodings;
        if (context != null) {
            // With an endpoint, all supported encodings are used as a read-only view; without one,
            // only proto.
            encodings = Collections.unmodifiableSet(CctEndpoint.SUPPORTED_ENCODINGS);
        } else {
            encodings = Collections.singleton(new Encoding("proto"));
        }
        String endpoint = context == null ? null : context.endpoint;
        String apiKey = context == null ? null : context.apiKey;
        // Extras encode the endpoint and the optional key as "1$<endpoint>\<key>"
        byte[] extras = context == null ? null : ("1$" + endpoint + "\\" + (apiKey == null ? "" : apiKey)).getBytes(Charset.forName("UTF-8"));
        final TransportSpec build = new TransportSpec("cct", extras, Priority.DEFAULT);
        return new EncodedTransportFactory(encodings, build, this);
    }

    public static TransportContextFactory getInstance() {
        RuntimeComponent instance = TransportContextFactory.instance;
        if (instance != null) {
            // The factory comes from the component's provider rather than from this class's
            // constructor directly.
            return instance.factoryProvider.get();
        }
        Logger2.illegalState("Not initialized!");
        // Returns null after the not-initialized report.
        return null;
    }
}
