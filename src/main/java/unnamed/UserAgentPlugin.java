package unnamed;

/**
 * Holds the client's `UserAgent` plugin, which adds a `User-Agent` header to requests.
 */
public final class UserAgentPlugin {
    /**
     * Trace logger for the step that adds the header.
     */
    public static final PluginLogger LOGGER = Loggers.named("io.ktor.client.plugins.UserAgent");
    public static final ClientPlugin USER_AGENT_PLUGIN;

    static {
        UserAgentPluginFactory factory = UserAgentPluginFactory.INSTANCE;
        PluginSetup setup = new PluginSetup(1);
        // Plugin named "UserAgent", whose config comes from the factory.
        USER_AGENT_PLUGIN = new ClientPlugin<>("UserAgent", factory, setup);
    }
}
