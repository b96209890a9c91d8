/*
 * Only the ApiClient is created from the given config; every other field is read from its class's
 * static INSTANCE field, so all registries hold those same objects.
 */
package unnamed;

/**
 * Holds the API client and the shared settings instances.
 */
public final class ProviderRegistry {
    public final ApiClient api;
    public final Settings settings;
    public final Units units;
    public final LocaleSettings locale;
    public final ThemeSettings theme;
    public final ClearFlagAction alerts;
    public final CacheSettings cache;
    public final ClockSettings clock;

    public ProviderRegistry(ClientConfig config) {
        api = new ApiClient(config);
        settings = Settings.INSTANCE;
        units = Units.INSTANCE;
        locale = LocaleSettings.INSTANCE;
        theme = ThemeSettings.INSTANCE;
        alerts = ClearFlagAction.INSTANCE;
        cache = CacheSettings.INSTANCE;
        clock = ClockSettings.INSTANCE;
    }
}
