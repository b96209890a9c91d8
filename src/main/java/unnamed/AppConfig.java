package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Fixed app settings. Only the start time, endpoints and store are passed in; name, URLs, version,
 * retention, week start and log level are constants.
 */
public final class AppConfig {

    public final String appName;

    public final String baseUrl;

    public final String appVersion;

    public final long startTime;

    public final Function1<Continuation<? super Map<String, String>>, Object> logCallback;

    public final int retentionDays;

    public final Weekday weekStart;

    public final List<UserMetric> endpoints;

    public final LogLevel logLevel;

    public final InsightsStore dataStore;

    public final LazyValue configFlow;

    public AppConfig(long startTime, List<UserMetric> endpoints, InsightsStore dataStore) {
        this.appName = "weatherapp";
        this.baseUrl = "https://insights.weatherapp.example";
        this.appVersion = "3.6.0";
        this.startTime = startTime;
        this.logCallback = new HeadersProvider(1, null);
        this.retentionDays = 30;
        this.weekStart = Weekday.SUNDAY;
        this.endpoints = endpoints;
        this.logLevel = LogLevel.INFO;
        this.dataStore = dataStore;
        // Built last and handed this, so every other field is already assigned when the builder
        // gets the instance.
        this.configFlow = new LazyValue<>(new MapBuilder(this));
    }
}
