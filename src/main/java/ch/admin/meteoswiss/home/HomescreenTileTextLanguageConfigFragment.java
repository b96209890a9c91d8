/*
 * Lets the user choose German, French or Italian as the text language and saves that choice as a
 * setting of the tile. It starts from the language returned by WeatherLanguageProvider.
 * selectLanguage keeps the field and the selected state of the three language views in step.
 * Saving stores the language code under tileId, asks all text-forecast and blog tiles to refresh,
 * and then closes the screen.
 */
package ch.admin.meteoswiss.home;

import android.os.Bundle;
import android.view.View;

import listener.SingleClickListener;

import bundle.BundleBuilder;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.home.view.TileUpdateListener;
import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase;
import ch.admin.meteoswiss.shared.homescreen.HomescreenSettingsKeys;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType;

import unnamed.HomescreenDatabaseHolder;
import settings.WeatherReportLanguage;
import data.WeatherLanguageProvider;

import navigation.FragmentHost;

public class HomescreenTileTextLanguageConfigFragment extends Fragment {

    /**
     * Kept in step with the highlighted view by selectLanguage; saveSettings reads its code.
     */
    public WeatherReportLanguage language;
    public long tileId;

    public static androidx.fragment.app.m_2 newInstance(long tileId) {

        final HomescreenTileTextLanguageConfigFragment fragment = new HomescreenTileTextLanguageConfigFragment();
        final Bundle args = new BundleBuilder()
                .putLong("tileid", tileId)
                .build();
        fragment.setArguments(args);
        return FragmentHost.wrap(fragment);
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_homescreen_tile_config_textlanguage;
    }

    @Override
    public void onSetupViews() {
        final Bundle args = getArguments();
        // Read from the "tileid" argument written by newInstance; Bundle.getLong gives 0 if the
        // key is absent.
        tileId = args.getLong("tileid");

        // The starting language comes from the provider, not from a value stored for tileId.
        language = WeatherLanguageProvider.getTextLanguage(getContext());
        selectLanguage(language);

        findViewById(R.id.homescreen_config_weatherreport_lang_de).setOnClickListener(this::onGermanSelected);
        findViewById(R.id.homescreen_config_weatherreport_lang_fr).setOnClickListener(this::onFrenchSelected);
        findViewById(R.id.homescreen_config_weatherreport_lang_it).setOnClickListener(this::onItalianSelected);

        findViewById(R.id.homescreen_config_weatherreport_save).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                handleSave(HomescreenTileTextLanguageConfigFragment.this);
            }
        });
    }

    private void onGermanSelected(View v) {
        selectLanguage(WeatherReportLanguage.DE);
    }

    private void onFrenchSelected(View v) {
        selectLanguage(WeatherReportLanguage.FR);
    }

    private void onItalianSelected(View v) {
        selectLanguage(WeatherReportLanguage.IT);
    }

    /**
     * Highlights exactly one view for DE, FR or IT; any other value updates the field but leaves
     * no view selected.
     */
    public final void selectLanguage(WeatherReportLanguage language) {

        this.language = language;
        findViewById(R.id.homescreen_config_weatherreport_lang_de).setSelected(language == WeatherReportLanguage.DE);
        findViewById(R.id.homescreen_config_weatherreport_lang_fr).setSelected(language == WeatherReportLanguage.FR);
        findViewById(R.id.homescreen_config_weatherreport_lang_it).setSelected(language == WeatherReportLanguage.IT);
    }

    public final void saveSettings() {

        final HomescreenDatabase db = HomescreenDatabaseHolder.getInstance(getContext());
        // Stores the enum's code rather than its name, so language must be non-null here.
        db.updateTileSettingValue(tileId, HomescreenSettingsKeys.textLanguageKey(), language.getCode());
        // The language applies to all text tiles, so they are refreshed regardless of tile id
        TileUpdateListener.notifyTileChanged(HomescreenTileType.TEXT_FORECAST, 0);
        TileUpdateListener.notifyTileChanged(HomescreenTileType.BLOG, 0);
        FragmentHost.close(this);
    }

    /**
     * A static entry point that the anonymous save listener calls with the enclosing instance.
     */
    public static void handleSave(HomescreenTileTextLanguageConfigFragment self) {
        self.saveSettings();
    }
}
