/*
 * Event-processing hooks whose defaults return the transaction or event unchanged and ignore the
 * hint, so an implementer overrides only the kinds it alters.
 */
package unnamed;

public interface SentryEventProcessor {

    default io.sentry.u processTransaction(io.sentry.u transaction, f93 hint) {
        return transaction;
    }

    default io.sentry.protocol.z processEvent(io.sentry.protocol.z event, f93 hint) {
        return event;
    }

    default io.sentry.e0 processBaseEvent(io.sentry.e0 event, f93 hint) {
        return event;
    }
}
