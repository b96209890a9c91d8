/*
 * Builds four providers, each from the application context and one shared task executor, and keeps
 * them with the context the caller passed in. The no-argument constructor always throws a
 * NullPointerException, so only the two-argument form yields an instance.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class DependencyHolder {

    public final p60 cacheStore;

    public final x51<Boolean> consentFlag;

    public final x51<tb5> configProvider;

    public final Context context;

    public final x51<Boolean> featureFlag;

    public DependencyHolder(Context context, t79 taskExecutor) {
        // requireNonNull throws at once if the application context is null, instead of handing
        // null to the provider.
        m60 featureFlagProvider = new m60(Objects.requireNonNull(context.getApplicationContext()), taskExecutor);

        p60 cacheStore = new p60(Objects.requireNonNull(context.getApplicationContext()), taskExecutor);

        Context applicationContext = context.getApplicationContext();
        // Calling getClass() does the same null check: it throws a NullPointerException when the
        // context is null.
        applicationContext.getClass();
        String tag = wb5.a;
        vb5 configProvider = new vb5(applicationContext, taskExecutor);

        yp7 consentFlag = new yp7(Objects.requireNonNull(context.getApplicationContext()), taskExecutor);

        // The caller's context is stored as given, not its application context, while the
        // providers use the application context.
        this.context = context;
        this.featureFlag = featureFlagProvider;
        this.cacheStore = cacheStore;
        this.configProvider = configProvider;
        this.consentFlag = consentFlag;
    }

    public DependencyHolder() {
        throw null;
    }
}
