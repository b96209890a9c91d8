/*
 * Forwards every fragment back stack change to the navigation host so the host can refresh its
 * back navigation state.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class BackStackChangeListener2 implements FragmentManager.OnBackStackChangedListener {
    public final NavigationHost host;

    public BackStackChangeListener2(NavigationHost navigationHost) {
        this.host = navigationHost;
    }

    @Override
    public void onBackStackChanged() {
        this.host.updateBackNavigation();
    }
}
