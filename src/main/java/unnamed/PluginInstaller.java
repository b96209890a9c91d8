/*
 * Installs a handler as an interceptor of the HttpSend plugin. It must run after HttpSend is
 * installed on the same client, or it throws an IllegalStateException that names the missing
 * plugin.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class PluginInstaller implements HttpClientPlugin<Function3<? super PluginInstaller.PluginCoroutineScope, ? super HttpRequestBuilder, ? super Continuation<? super HttpResponse>, ? extends Object>> {
    public static final PluginInstaller INSTANCE = new PluginInstaller();

    /**
     * Scope given to the handler, pairing the client host with the coroutine context it runs in.
     */
    public static final class PluginCoroutineScope implements CoroutineScope {
        public final CoroutineContextElement coroutineContext;
        public final ClientHost host;

        public PluginCoroutineScope(ClientHost clientHost, CoroutineContextElement coroutineContextElement) {
            this.host = clientHost;
            this.coroutineContext = coroutineContextElement;
        }

        @Override
        public CoroutineContextElement getCoroutineContext() {
            return this.coroutineContext;
        }
    }

    @Override
    public final void install(HttpClient httpClient, SuspendLambda suspendLambda2) {
        Function3 function3 = (Function3) suspendLambda2;
        HttpSend.HttpSendPlugin httpSendPlugin = HttpSend.instance;
        AttributeKey<Attributes> key = ClientAttributes.key;
        Object obj = null;
        // The client's attributes hold the map of installed plugins under ClientAttributes.key,
        // and HttpSend is looked up in that map by its own key.
        Attributes attributes = (Attributes) httpClient.attributes.get(key);
        if (attributes != null) {
            obj = attributes.get(HttpSend.key);
        }
        if (obj == null) {
            throw new IllegalStateException("Plugin " + httpSendPlugin + " is not installed. Consider using `install(" + HttpSend.key + ")` in client config first.");
        }
        HttpSend httpSend = (HttpSend) obj;
        // Wraps the handler together with the client and appends it to the end of HttpSend's
        // interceptor list.
        SendPluginContinuation sendPluginContinuation = new SendPluginContinuation(function3, httpClient, null);
        httpSend.interceptors.add(sendPluginContinuation);
    }
}
