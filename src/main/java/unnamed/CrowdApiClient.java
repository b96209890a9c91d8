package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * Builds the crowd API from one HTTP client whose interceptors are added in this order: API key,
 * then the per-context interceptor, then logging. Bodies are converted with the JSON mapper.
 */
public final class CrowdApiClient {
    /**
     * Shared holder. The first get(context) call builds the client once, and later calls return
     * that same instance.
     */
    public static final CrowdApiClientHolder instance;
    public final CrowdApi api;

    static {
        CrowdApiClientInitializer initializer = CrowdApiClientInitializer.INSTANCE;
        CrowdApiClientHolder holder = new CrowdApiClientHolder();
        holder.initializer = initializer;
        instance = holder;
    }

    public CrowdApiClient(Context context) {
        String apiKey = context.getString(2131887200);
        // Level NONE is assigned to the logging interceptor below, before it is added.
        LoggingInterceptor.Level level = LoggingInterceptor.Level.NONE;
        HttpClient.Builder clientBuilder = new HttpClient.Builder();
        clientBuilder.interceptors.add(new ApiKeyInterceptor(apiKey));
        // static read kept for class initialization
        LinkedHashMap instances = ContextInterceptor.instances;
        ContextInterceptor contextInterceptor = ContextInterceptor.Companion.getInstance(context);
        clientBuilder.interceptors.add(contextInterceptor);
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(0);
        loggingInterceptor.level = level;
        clientBuilder.interceptors.add(loggingInterceptor);
        HttpClient client = new HttpClient(clientBuilder);

        RestClient.Builder restBuilder = new RestClient.Builder();
        restBuilder.client = client;
        restBuilder.baseUrl(BackendUrls.local("https://app-prod-ws-crowd.weather-app.example/v1/crowd/"));
        JsonMapper mapper = new JsonMapper(new JsonMapper.Builder());
        restBuilder.converterFactories.add(new JsonConverterFactory(mapper));
        Object createdApi = restBuilder.build().create(CrowdApi.class);
        this.api = (CrowdApi) createdApi;
    }

    public static final class CrowdApiClientHolder
            extends LazyValue3<CrowdApiClient, Context> {
    }
}
