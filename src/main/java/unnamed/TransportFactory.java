/*
 * A transport creator that ignores its options and request details and always returns the same
 * shared transport instance.
 */
package unnamed;

public final class TransportFactory implements TransportCreator {
    public static final TransportFactory INSTANCE = new TransportFactory();

    @Override
    public final io.sentry.transport.f create(io.sentry.d0 options, RequestDetails2 requestDetails) {
        return io.sentry.transport.i.a;
    }
}
