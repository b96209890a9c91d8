/*
 * Click listener that sets the settings fragment's state language to the IT value of
 * TextProductsLanguage, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.v3.common.storage.model.TextProductsLanguage;

public final class ChangeLanguageListener implements View.OnClickListener {

    public final SettingsFragment homeScreen;

    public ChangeLanguageListener(SettingsFragment settingsFragment) {
        this.homeScreen = settingsFragment;
    }

    @Override
    public void onClick(View v) {

        final String tag = SettingsFragment.CANONICAL_NAME;
        homeScreen.getState().setLanguage(TextProductsLanguage.IT);
    }
}
