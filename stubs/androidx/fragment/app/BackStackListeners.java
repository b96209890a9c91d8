package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the direct field access of the app's shrunk build: FragmentManager keeps its
 * back-stack listeners package-private, this reads them for code outside the package.
 */
public final class BackStackListeners {
    private BackStackListeners() {
    }

    public static List<FragmentManager.OnBackStackChangedListener> of(FragmentManager manager) {
        return manager.mBackStackChangeListeners != null ? manager.mBackStackChangeListeners : new ArrayList<>();
    }
}
