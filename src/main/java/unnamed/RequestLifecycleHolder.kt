package unnamed

object RequestLifecycleHolder {

    /**
     * Logger under the HttpRequestLifecycle name, created once with this object.
     */
    @JvmField
    val LOGGER = createLogger("io.ktor.client.plugins.HttpRequestLifecycle")

    /**
     * A plugin to handle request lifecycle: it completes the request job when the request is processed.
     */
    @JvmField
    val requestLifecyclePlugin = ClientPluginImpl(
        "RequestLifecycle",
        UnitConfigFactory(0),
        RequestLifecycleSetup()
    )
}
