/*
 * SentResponse that keeps its own scope, logger and graph configuration but forwards clock,
 * ticker, sink and recorder lookups to a wrapped SentResponse. The coroutine context is read from
 * the delegate once, in the constructor, so every later getCoroutineContext call returns that
 * stored value instead of asking the delegate again.
 */
package unnamed;

public final class DelegatingScope extends SentResponse {
    public final CallScope scope;
    public final SentResponse delegate;
    public final ConstantValueFunction config;
    public final LoggerHandle logger;
    public final CoroutineContextElement coroutineContext;

    public DelegatingScope(CallScope scope, SentResponse delegate, ConstantValueFunction config, LoggerHandle logger) {
        this.scope = scope;
        this.delegate = delegate;
        this.config = config;
        this.logger = logger;
        this.coroutineContext = delegate.getCoroutineContext();
    }

    @Override
    public final ScopeHandle getScope() {
        return this.scope;
    }

    @Override
    public final LoggerHandle getLogger() {
        return this.logger;
    }

    @Override
    public final GraphConfig getGraphConfig() {
        // config.value is read on each call, so a change to that value is seen by the next
        // getGraphConfig call.
        GraphConfig config = this.config.value;
        this.delegate.getClass();
        return config;
    }

    @Override
    public final ClockTime getClock() {
        return this.delegate.getClock();
    }

    @Override
    public final ClockTime getTicker() {
        return this.delegate.getTicker();
    }

    @Override
    public final ResponseSink getSink() {
        return this.delegate.getSink();
    }

    @Override
    public final ProtocolVersion getRecorder() {
        return this.delegate.getRecorder();
    }

    @Override
    public final CoroutineContextElement getCoroutineContext() {
        return this.coroutineContext;
    }
}
