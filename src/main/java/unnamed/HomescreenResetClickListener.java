/*
 * Resets the home-screen tile order on click. It removes the saved "homescreen_order" entry from
 * the user preferences and sets the order flow to the default tile list, so anything collecting
 * the flow sees the reset order at once.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile;

public final class HomescreenResetClickListener implements View.OnClickListener {
    public final HomescreenSettingsFragment fragment;

    public HomescreenResetClickListener(HomescreenSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String str = HomescreenSettingsFragment.CANONICAL_NAME;
        Object value = fragment.viewModel.getValue();
        UserPreferences userPreferences = ((HomescreenSettingsViewModel) value).userPreferences;
        SharedPreferences sharedPreferences = userPreferences.getPrefs();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("homescreen_order");
        // apply writes in the background, so the flow update below does not wait for the write to
        // reach disk.
        editor.apply();
        // Enum entries come in declaration order, which serves as the default order.
        userPreferences.homescreenOrderFlow.setValue(OrderableHomescreenTile.getEntries());
    }
}
