/*
 * Moves saved state between a host and Bundles. performRestore may run only once, before the owner
 * reaches STARTED, and stores the nested bundle found under the registry key. performSave rebuilds
 * that nested bundle from whatever restored state remains plus each registered provider's fresh
 * output.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.Unit;

public final class SavedStateRestorer {
    public final SavedStateHost owner;

    public final StateRegistry registry;

    public SavedStateRestorer(SavedStateHost savedStateHost) {
        this.owner = savedStateHost;
        this.registry = new StateRegistry(savedStateHost);
    }

    public final void performRestore(Bundle bundle) {
        SavedStateHost savedStateHost = this.owner;
        LifecycleHost lifecycleHost = savedStateHost.owner;
        // Attaching happens first, so the host is attached even when the lifecycle check below
        // rejects the call.
        if (!savedStateHost.attached) {
            savedStateHost.attach();
        }
        // States at or past STARTED are rejected through StateErrors.throwForState; e.g. CREATED
        // passes, RESUMED does not.
        if (lifecycleHost.getLifecycle().getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.STARTED) >= 0) {
            StateErrors.throwForState(lifecycleHost.getLifecycle().getCurrentState(), "performRestore cannot be called when owner is ");
            return;
        }
        if (!savedStateHost.pendingRestore) {
            // A missing bundle or a missing key leaves savedState null rather than an empty
            // bundle.
            savedStateHost.savedState = bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key") ? BundleReader.requireBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle) : null;
            savedStateHost.pendingRestore = true;
        } else {
            ExceptionUtils.throwIllegalState("SavedStateRegistry was already restored.");
            throw null;
        }
    }

    public final void performSave(Bundle bundle) {
        SavedStateHost savedStateHost = this.owner;
        Bundle outState = BundleKt.bundleOf(new Pair[0]);
        Bundle bundle2 = savedStateHost.savedState;
        // Restored entries are copied first, so a provider writing the same key overwrites them.
        if (bundle2 != null) {
            outState.putAll(bundle2);
        }
        // Providers are read while holding the components lock.
        synchronized (savedStateHost.components) {
            for (Map.Entry entry : (Set<Map.Entry>) savedStateHost.savedData.entrySet()) {
                String str = (String) entry.getKey();
                Bundle componentState = ((StateRegistry.StateProvider) entry.getValue()).saveState();
                str.getClass();
                outState.putBundle(str, componentState);
            }
            Unit unit = Unit.INSTANCE;
        }
        // An empty result writes nothing, leaving the outgoing bundle without the key.
        if (!outState.isEmpty()) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", outState);
        }
    }
}
