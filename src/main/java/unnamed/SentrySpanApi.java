/*
 * Declares span operations: reading and setting description, status, context and data, recording
 * measurements, finishing, and starting child spans.
 */
package unnamed;

public interface SentrySpanApi {
    void addMeasurement(String p0, Long p1, Measurement p2);

    void clear();

    void finish();

    String getDescription();

    SpanTimestamp getSamplingDecision();

    io.sentry.j0 getSpanContext();

    io.sentry.h0 getSpanIdentifier();

    SpanTimestamp getStartDate();

    io.sentry.k0 getStatus();

    boolean isFinished();

    void setContext(io.sentry.j0 p0);

    void setData(Object p0, String p1);

    void setDescription(String p0);

    void setMeasurement(Number p0, String p1);

    void setSpanContext(io.sentry.j0 p0, SpanTimestamp p1);

    SentrySpanApi startChild(String p0, SpanTimestamp p1, SpanOptions p2);

    /**
     * A variant of startChild that takes an extra string and trace parameters.
     */
    SentrySpanApi startChildWithTrace(String p0, String p1, SpanTimestamp p2, SpanOptions p3, TraceParams p4);
}
