/*
 * Supplies the Android AssetManager taken from the context held in AndroidContextProvider.a, and
 * raises an illegal-state error with a preview hint while that context is still null.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.compose.resources.AndroidContextProvider;

public final class AndroidAssetsProvider implements Supplier {
    @Override
    public final Object get() {
        Context context = AndroidContextProvider.a;
        if (context != null) {
            return context.getAssets();
        }
        StateErrors.throwIllegalState("Android context is not initialized. If it happens in the Preview mode then call PreviewContextConfigurationEffect() function.");
        return null;
    }
}
