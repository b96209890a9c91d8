/*
 * Click handler on the settings screen that first reports the click to the fragment's state, then
 * either opens a boarding screen through the main activity or asks the settings view model to
 * navigate.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.v3.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final boolean showDetails;

    public MainClickListener(SettingsFragment settingsFragment, boolean showDetails) {
        this.fragment = settingsFragment;
        this.showDetails = showDetails;
    }

    @Override
    public final void onClick(View view) {
        final String canonicalName = SettingsFragment.CANONICAL_NAME;
        final SettingsFragment settingsFragment = this.fragment;
        final FragmentState state = settingsFragment.getState();
        state.notifyClicked();
        // With showDetails true the boarding path is skipped and the view model's navigate is
        // called with false and two nulls.
        if (!this.showDetails) {
            final String boardingClassName = BoardingFragment.CLASS_NAME;
            // The settings fragment's own tag is passed along with the new boarding fragment.
            final BoardingFragment boarding = BoardingFragment.Factory.newInstance(false);
            // the activity must be a MainActivity or the cast throws. The fourth argument is the
            // negated boolean resource.
            ((MainActivity) settingsFragment.requireActivity()).replaceFragment(boarding, settingsFragment.getTag(), !settingsFragment.getResources().getBoolean(2131034114), false);
            return;
        }

        ((SettingsViewModel) settingsFragment.viewModel.getValue()).navigate(false, null, null);
    }
}
