/*
 * Interface of a Sentry hub for capturing errors, sessions, check-ins, transactions, feedback and
 * envelopes. Its default methods create a fresh EventHint, or supply a null last argument, and
 * then delegate to the abstract variants.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public interface SentryHubApi {
    /**
     * Captures the error with a new, empty EventHint, through the scoped variant.
     */
    default io.sentry.protocol.s captureEncodingError(UnsupportedEncodingException throwable) {
        EventHint scope = new EventHint();
        return captureEncodingErrorWithScope(throwable, scope);
    }

    void addBreadcrumb(io.sentry.a breadcrumb, EventHint scope);

    io.sentry.protocol.s captureCheckIn(CheckIn checkIn, EventHint scope);

    io.sentry.protocol.s captureEncodingErrorWithScope(UnsupportedEncodingException throwable, EventHint scope);

    io.sentry.protocol.s captureEvent(io.sentry.h event);

    /**
     * Same pattern as captureEncodingError, with the session handler passed through unchanged.
     */
    default io.sentry.protocol.s captureIoException(IOException throwable, ScopeCallback sessionHandler) {
        EventHint scope = new EventHint();
        return captureIoExceptionWithScope(throwable, scope, sessionHandler);
    }

    io.sentry.protocol.s captureSession(io.sentry.u session, EventHint scope);

    /**
     * Passes null as the final argument and discards the returned value.
     */
    default void captureTransaction(io.sentry.protocol.z transaction, io.sentry.k0 traceContext, EventHint scope) {
        captureTransactionWithHint(transaction, traceContext, scope, null);
    }

    io.sentry.protocol.s captureTransactionWithHint(io.sentry.protocol.z transaction, io.sentry.k0 traceContext, EventHint scope, io.sentry.j hint);

    @Deprecated
    Hub clone();

    void close();

    void endSession();

    io.sentry.protocol.s captureIoExceptionWithScope(IOException throwable, EventHint scope, ScopeCallback sessionHandler);

    void flush(long timeoutMillis);

    io.sentry.d0 getOptions();

    io.sentry.transport.m getTransport();

    ScopeView getScope();

    boolean isActive();

    /**
     * Reports not closed unless an implementation overrides it.
     */
    default boolean isClosed() {
        return false;
    }

    boolean isEnabled();

    /**
     * Forwards straight to sendEnvelope.
     */
    default void captureEnvelope(Envelope envelope) {
        sendEnvelope(envelope);
    }

    void sendEnvelope(Envelope envelope);

    void setEnabled(boolean enabled);

    SentryHubApi withDsn(String dsn);

    io.sentry.protocol.s captureUserFeedback(io.sentry.e0 userFeedback, EventHint scope);

    ScopeView pushScope(TransactionContext context, TransactionOptions options);
}
