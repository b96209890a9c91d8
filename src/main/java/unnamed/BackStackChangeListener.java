/*
 * Fragment back-stack listener that reacts to every push or pop by asking the NavigationState it
 * was built with to update itself.
 */
package unnamed;

import ch.admin.meteoswiss.v3.MainActivity;

public final class BackStackChangeListener implements androidx.fragment.app.FragmentManager.OnBackStackChangedListener {
    public final NavigationState navigator;

    public BackStackChangeListener(NavigationState navigationState) {
        this.navigator = navigationState;
    }

    @Override
    public final void onBackStackChanged() {
        int i = MainActivity.INITIAL_TAB_INDEX;
        this.navigator.update();
    }
}
