/*
 * Holds the fixed settings of one app setup. The constructor takes the session timeout, the
 * endpoint list and the environment options, and sets every other field to a constant.
 */
package unnamed;

import java.time.DayOfWeek;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class AppConfig {

    public final String appName;

    public final String baseUrl;

    public final String appVersion;

    public final long sessionTimeout;

    public final GlobalTagsProvider globalTagsProvider;

    public final int retentionDays;

    public final DayOfWeek weekStart;

    public final List<UserMetric> endpoints;

    public final LogLevel logLevel;

    public final InsightsOptions environment;

    public final kotlin.Lazy<Map<String, UserMetric>> configFlow;

    public AppConfig(long sessionTimeout, List<UserMetric> endpoints, InsightsOptions environment) {
        this.appName = "weatherapp";
        this.baseUrl = BackendUrls.local("https://insights.weatherapp.example");
        this.appVersion = "3.6.0";
        this.sessionTimeout = sessionTimeout;
        // The provider ignores its continuation and always yields an empty map, so no global tags
        // are added.
        this.globalTagsProvider = continuation -> Collections.emptyMap();
        this.retentionDays = 30;
        this.weekStart = DayOfWeek.SUNDAY;
        this.endpoints = endpoints;
        this.logLevel = LogLevel.Info;
        this.environment = environment;
        // This is assigned last, so MapBuilder receives this with every other field already set.
        // The map is built on first access of the lazy, not during construction.
        this.configFlow = kotlin.LazyKt.lazy(new MapBuilder(this));
    }
}
