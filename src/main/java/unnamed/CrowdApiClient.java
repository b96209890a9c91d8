/*
 * Builds a Retrofit CrowdApi service on an OkHttp client and shares one client through a lazily
 * filled holder. The constructor reads an API key string resource and adds the key, context and
 * logging interceptors in that order. It then points Retrofit at a fixed base URL passed through
 * BackendUrls.local and converts JSON with Moshi.
 */
package unnamed;

import android.content.Context;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class CrowdApiClient {
    /**
     * Calling get(context) on this holder runs the initializer on the first call only and returns
     * the cached client after that.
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
        // With level NONE the logging interceptor stays in the chain but writes nothing.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new ApiKeyInterceptor(apiKey));
        ContextInterceptor contextInterceptor = ContextInterceptor.Companion.getInstance(context);
        clientBuilder.addInterceptor(contextInterceptor);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(level);
        clientBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient client = clientBuilder.build();

        Retrofit.Builder restBuilder = new Retrofit.Builder();
        restBuilder.client(client);
        restBuilder.baseUrl(BackendUrls.local("https://app-prod-ws-crowd.weather-app.example/v1/crowd/"));
        Moshi mapper = new Moshi.Builder().build();
        restBuilder.addConverterFactory(MoshiConverterFactory.create(mapper));
        Object createdApi = restBuilder.build().create(CrowdApi.class);
        this.api = (CrowdApi) createdApi;
    }

    public static final class CrowdApiClientHolder
            extends LazyValue3<CrowdApiClient, Context> {
    }
}
