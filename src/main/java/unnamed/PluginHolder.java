/*
 * Collects hook handlers for one plugin. The constructor null-checks key, host and config by
 * calling getClass, which throws NullPointerException on null, and keeps host and config.
 * addHandler pairs a HookType with a suspend lambda into a HookBinding and appends it to handlers
 * in call order.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PluginHolder<PluginConfig> {
    public final PluginHost host;
    public final PluginConfig pluginConfig;
    public final ArrayList handlers;
    public final DefaultAction defaultAction;

    public PluginHolder(TypedKey<PluginInstance<PluginConfig>> key, PluginHost host, PluginConfig pluginConfig) {
        key.getClass();
        host.getClass();
        pluginConfig.getClass();
        this.host = host;
        this.pluginConfig = pluginConfig;
        this.handlers = new ArrayList();
        this.defaultAction = new DefaultAction(0);
    }

    public final void addHandler(HookType hookType, SuspendLambda suspendLambda2) {
        hookType.getClass();
        HookBinding binding = new HookBinding(hookType, suspendLambda2);
        this.handlers.add(binding);
    }

}
