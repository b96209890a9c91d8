/*
 * Request-pipeline hook that appends a User-Agent header with the stored agent string. `invoke`
 * builds a new instance for each call, stores the request context in it and runs `invokeSuspend`
 * at once. `invokeSuspend` logs a trace line with the request URL and adds the header only when
 * the agent is not null.
 */
package unnamed;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

@DebugMetadata(
    c = "io.ktor.client.plugins.UserAgentKt$UserAgent$3$1",
    f = "UserAgent.kt",
    l = {},
    m = "invokeSuspend"
)
public final class UserAgentSuspendLambda extends SuspendLambda implements Function4 {
    // Set by `invoke` on the new instance just before `invokeSuspend` reads it.
    public RequestContext requestContext;
    public final String userAgent;

    public UserAgentSuspendLambda(String userAgent, Continuation<? super UserAgentSuspendLambda> continuation) {
        super(4, (Continuation) continuation);
        this.userAgent = userAgent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RequestContext request = this.requestContext;
        ResultKt.throwOnFailure(result);
        // The trace line is logged for every request, even when the agent is null and no header is
        // added.
        UserAgentPlugin.LOGGER.trace("Adding User-Agent header: agent for " + request.url);
        List<String> headerNames = HttpHeaders.headerList;
        String agent = this.userAgent;
        if (agent != null) {
            // `append` adds a value rather than replacing existing ones.
            request.headers.append("User-Agent", agent.toString());
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scopeArg, Object requestArg, Object contentArg, Object continuationArg) {
        PipelineScope scope = (PipelineScope) scopeArg;
        RequestContext request = (RequestContext) requestArg;
        Continuation continuation = (Continuation) continuationArg;
        // A new instance per call keeps concurrent requests from sharing `requestContext`.
        UserAgentSuspendLambda lambda = new UserAgentSuspendLambda(this.userAgent, continuation);
        lambda.requestContext = request;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }
}
