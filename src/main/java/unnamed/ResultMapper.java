/*
 * Chooses its behavior from the kind field fixed at construction, so one Function1 class serves
 * two unrelated mappings.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function1 {
    public final int kind;

    public ResultMapper(int kind) {
        super();
        this.kind = kind;
    }

    // kind 0 unwraps a held value; any other kind installs the user agent request hook
    @Override
    public final Object invoke(Object x) {
        switch (this.kind) {
            case 0:
                // Throws ClassCastException if the argument is not a ValueHolder.
                ValueHolder holder = (ValueHolder) x;
                return holder.value;
            default:
                PluginHolder plugin = (PluginHolder) x;
                // The agent is read from the plugin config at invoke time and captured by the
                // hook; Unit is returned because only the registration matters.
                String agent = ((AgentConfig) plugin.pluginConfig).agent;
                plugin.on(ClientHooks.requestHook, new UserAgentSuspendLambda(agent, null));
                return Unit.INSTANCE;
        }
    }
}
