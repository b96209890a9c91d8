/*
 * Sends payload events to a log client, wrapping each one in a PayloadEnvelope with no second
 * value, and reports any failure as a warning instead of passing it to the caller.
 */
package unnamed;

public final class BillingLogger {
    public boolean initFailed;
    public LogClient client;

    public final void logEvent(PayloadMessage event) {
        // Once initialization is marked failed, each event is dropped with a warning before the
        // client is touched.
        if (initFailed) {
            LogHelper.warn("BillingLogger",
                    "Skipping logging since initialization failed.");
            return;
        }
        try {
            LogClient client = this.client;
            PayloadEnvelope anyPayload = new PayloadEnvelope<>(event, null);
            // The cast requires the client to be a LogClientImpl; any other type throws
            // ClassCastException, which the catch below turns into a warning.
            LogClientImpl clear = (LogClientImpl) client;
            clear.log(anyPayload);
        } catch (Throwable e) {
            LogHelper.warn("BillingLogger", "logging failed.");
        }
    }
}
