/*
 * Function reference used as the plugin's config factory; each `invoke` creates a new
 * UserAgentConfig with argument 0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class UserAgentPluginFactory extends FunctionReference implements Function0 {
    /**
     * Shared instance that records the config constructor and its signature as the reference
     * target.
     */
    public static final UserAgentPluginFactory INSTANCE = new UserAgentPluginFactory(UserAgentConfig.class, "<init>(Ljava/lang/String;)V");

    @Override
    public final Object invoke() {
        return new UserAgentConfig(0);
    }

    public UserAgentPluginFactory(Class owner, String signature) {
        super(owner, signature);
    }
}
