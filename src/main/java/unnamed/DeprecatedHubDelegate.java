/*
 * Implements the hub interface by forwarding every call to a wrapped io.sentry.n instance. Each
 * method maps to one method of that instance, and results come back unchanged. The class keeps no
 * state besides that reference.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

@Deprecated
public final class DeprecatedHubDelegate implements SentryHubApi {
    public final io.sentry.n hub;

    public DeprecatedHubDelegate(io.sentry.n hub) {
        this.hub = hub;
    }

    @Override
    public final io.sentry.protocol.s captureException(UnsupportedEncodingException e, Hint hint) {
        // Uses the same hub.b call as captureExceptionWithScope, passing null where that method
        // passes the caller's callback.
        return hub.b(e, hint, null);
    }

    @Override
    public final ScopeView forkedCurrentScope(String creator) {
        // The creator argument is ignored; the fixed label "getCurrentScopes" is always passed
        // instead.
        return hub.C("getCurrentScopes");
    }

    @Override
    public final void close(boolean enabled) {
        hub.a(enabled);
    }

    @Override
    @Deprecated
    public final SentryHubApi clone() {
        // Returns the wrapped hub's clone directly rather than a new delegate wrapped around it.
        return hub.clone();
    }

    @Override
    public final void flush(long timeoutMillis) {
        hub.f(timeoutMillis);
    }

    @Override
    public final io.sentry.transport.m getRateLimiter() {
        return hub.g();
    }

    @Override
    public final boolean isActive() {
        return hub.i();
    }

    @Override
    public final boolean isEnabled() {
        return hub.isEnabled();
    }

    @Override
    public final void addBreadcrumb(io.sentry.a breadcrumb, Hint hint) {
        hub.j(breadcrumb, hint);
    }

    @Override
    public final io.sentry.protocol.s captureEnvelope(Envelope envelope, Hint hint) {
        return hub.k(envelope, hint);
    }

    @Override
    public final io.sentry.d0 getOptions() {
        return hub.l();
    }

    @Override
    public final TransactionApi getSpan() {
        return hub.m();
    }

    @Override
    public final io.sentry.protocol.s captureCheckIn(io.sentry.h checkIn) {
        return hub.n(checkIn);
    }

    @Override
    public final void startSession() {
        hub.o();
    }

    @Override
    public final void endSession() {
        hub.p();
    }

    @Override
    public final io.sentry.protocol.s captureEvent(io.sentry.e0 event, Hint hint) {
        return hub.u(event, hint);
    }

    @Override
    public final io.sentry.protocol.s captureExceptionWithScope(IOException e, Hint hint, ScopeCallback callback) {
        // Shares hub.b with captureException, but here the caller's scope callback is forwarded.
        return hub.b(e, hint, callback);
    }

    @Override
    public final io.sentry.protocol.s captureReplay(io.sentry.u replay, Hint hint) {
        return hub.w(replay, hint);
    }

    @Override
    public final void configureScope(ScopeConfigurator configurator) {
        hub.x(configurator);
    }

    @Override
    public final io.sentry.protocol.s captureTransaction(io.sentry.protocol.z z, io.sentry.k0 k0, Hint hint, io.sentry.j j) {
        // All four arguments are passed through in their original order.
        return hub.y(z, k0, hint, j);
    }

    @Override
    public final TransactionApi startTransaction(TransactionContext context, TransactionOptions options) {
        return hub.z(context, options);
    }
}
