/*
 * Lets the user configure a health home-screen tile by choosing a mode (automatic, snow, pollen,
 * UV or air quality) and, for snow, pollen and air quality, a sub-type. The four public string
 * fields hold the pending choice. Every click handler changes one field and then calls
 * refreshOptions, which rebuilds the checked, visible and selected state of the views from those
 * fields alone. onSetupViews must run first, because it reads the tile id and the starting values
 * and wires the handlers. Saving writes all four values under that tile id, notifies tile
 * listeners and closes the screen.
 */
package ch.admin.meteoswiss.home;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import listener.SingleClickListener;

import bundle.BundleBuilder;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.home.view.TileUpdateListener;
import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase;
import ch.admin.meteoswiss.shared.homescreen.HomescreenSettingsKeys;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType;

import unnamed.HomescreenDatabaseHolder;

import navigation.FragmentHost;

import compat.ContextColors;

public class HomescreenTileHealthConfigFragment extends Fragment {

    /**
     * One of "automatic", "snow", "pollen", "uv" or "airQuality"; refreshOptions shows any other
     * value, including null, as automatic, but saveSettings stores it unchanged.
     */
    public String healthMode;
    /**
     * Sub-type fields keep their value when the mode changes, so switching away from a mode and
     * back restores the earlier sub-choice, and all three are saved whatever the mode.
     */
    public String pollenType;
    public String airqualityType;
    public String snowType;
    /**
     * Set from the arguments in onSetupViews; it stays 0 until then.
     */
    public long tileId;

    /**
     * Stores the tile id under the "tileid" key, which onSetupViews reads back, so the fragment
     * should be created here rather than through its constructor.
     */
    public static androidx.fragment.app.m_2 newInstance(long tileId) {

        final HomescreenTileHealthConfigFragment fragment = new HomescreenTileHealthConfigFragment();
        final Bundle args = new BundleBuilder()
                .putLong("tileid", tileId)
                .build();
        fragment.setArguments(args);
        return FragmentHost.wrap(fragment);
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_homescreen_tile_config_health;
    }

    @Override
    public void onSetupViews() {
        final Bundle args = getArguments();
        // Assumes arguments were set by newInstance; if the key were absent, Bundle.getLong would
        // return 0.
        tileId = args.getLong("tileid");

        final HomescreenDatabase database = HomescreenDatabaseHolder.getInstance(getContext());
        // The starting selections come from the database's health request values, not from
        // settings looked up by tileId.
        healthMode = database.healthRequestMode();
        pollenType = database.healthRequestPollenType();
        airqualityType = database.healthRequestAirqualityType();
        snowType = database.healthRequestSnowType();
        // Runs before any listener is attached so that the first frame matches the loaded values.
        refreshOptions();

        // The container rows switch the mode, while the text views below change the sub-type
        // within the mode whose panel is visible.
        findViewById(R.id.homescreen_config_health_option_auto_container).setOnClickListener(this::onAutomaticSelected);
        findViewById(R.id.homescreen_config_health_option_snow_container).setOnClickListener(this::onSnowSelected);
        findViewById(R.id.homescreen_config_health_option_pollen_container).setOnClickListener(this::onPollenSelected);
        findViewById(R.id.homescreen_config_health_option_uv_container).setOnClickListener(this::onUvSelected);
        findViewById(R.id.homescreen_config_health_option_airquality_container).setOnClickListener(this::onAirQualitySelected);

        findTextViewById(R.id.homescreen_config_health_option_snow_total).setOnClickListener(this::onSnowTotalSelected);
        findTextViewById(R.id.homescreen_config_health_option_snow_24h).setOnClickListener(this::onSnow24hSelected);
        findTextViewById(R.id.homescreen_config_health_option_snow_48h).setOnClickListener(this::onSnow48hSelected);
        findTextViewById(R.id.homescreen_config_health_option_snow_72h).setOnClickListener(this::onSnow72hSelected);

        findTextViewById(R.id.homescreen_config_health_option_pollen_all).setOnClickListener(this::onAllPollenSelected);
        // The pollen views are kept in locals because they also receive icons further down.
        final TextView ambrosiaTextView = findTextViewById(R.id.homescreen_config_health_option_pollen_ambrosia);
        ambrosiaTextView.setOnClickListener(this::onRagweedSelected);
        final TextView birkeTextView = findTextViewById(R.id.homescreen_config_health_option_pollen_birke);
        birkeTextView.setOnClickListener(this::onBirchSelected);
        final TextView erleTextView = findTextViewById(R.id.homescreen_config_health_option_pollen_erle);
        erleTextView.setOnClickListener(this::onAlderSelected);
        final TextView graeserTextView = findTextViewById(R.id.homescreen_config_health_option_pollen_graeser);
        graeserTextView.setOnClickListener(this::onGrassSelected);

        findTextViewById(R.id.homescreen_config_health_option_airquality_index).setOnClickListener(this::onIndexSelected);
        findTextViewById(R.id.homescreen_config_health_option_airquality_pm10).setOnClickListener(this::onPm10Selected);
        findTextViewById(R.id.homescreen_config_health_option_airquality_no2).setOnClickListener(this::onNo2Selected);
        findTextViewById(R.id.homescreen_config_health_option_airquality_o3).setOnClickListener(this::onO3Selected);

        // Places each pollen icon at the start (left) side, at its intrinsic size, with no top,
        // end or bottom drawable.
        ambrosiaTextView.setCompoundDrawablesWithIntrinsicBounds(ContextColors.getDrawable(getContext(), R.drawable.icon_pollen_ambroisia), null, null, null);
        birkeTextView.setCompoundDrawablesWithIntrinsicBounds(ContextColors.getDrawable(getContext(), R.drawable.icon_pollen_birch_tree), null, null, null);
        erleTextView.setCompoundDrawablesWithIntrinsicBounds(ContextColors.getDrawable(getContext(), R.drawable.icon_pollen_alder), null, null, null);
        graeserTextView.setCompoundDrawablesWithIntrinsicBounds(ContextColors.getDrawable(getContext(), R.drawable.icon_pollen_weeds), null, null, null);

        // The save button is the only path to saveSettings; before that, choices live only in the
        // fields.
        findViewById(R.id.homescreen_config_health_save).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                handleSave(HomescreenTileHealthConfigFragment.this);
            }
        });
    }

    /**
     * The mode handlers change only healthMode and leave the sub-type fields as they are.
     */
    private void onAutomaticSelected(View v) {
        healthMode = "automatic";
        refreshOptions();
    }

    private void onPollenSelected(View v) {
        healthMode = "pollen";
        refreshOptions();
    }

    private void onUvSelected(View v) {
        healthMode = "uv";
        refreshOptions();
    }

    private void onAirQualitySelected(View v) {
        healthMode = "airQuality";
        refreshOptions();
    }

    // Checks the option of the current mode and shows only that mode's sub-options
    public final void refreshOptions() {
        final CompoundButton autoOption = (CompoundButton) findViewById(R.id.homescreen_config_health_option_auto);
        final CompoundButton snowOption = (CompoundButton) findViewById(R.id.homescreen_config_health_option_snow);
        final CompoundButton pollenOption = (CompoundButton) findViewById(R.id.homescreen_config_health_option_pollen);
        final CompoundButton uvOption = (CompoundButton) findViewById(R.id.homescreen_config_health_option_uv);
        final CompoundButton airQualityOption = (CompoundButton) findViewById(R.id.homescreen_config_health_option_airquality);
        final View autoOptions = findViewById(R.id.homescreen_config_health_option_auto_options);
        final View snowOptions = findViewById(R.id.homescreen_config_health_option_snow_options);
        final View pollenOptions = findViewById(R.id.homescreen_config_health_option_pollen_options);
        final View airQualityOptions = findViewById(R.id.homescreen_config_health_option_airquality_options);

        // Each branch checks exactly one mode button and shows at most one sub-option panel. For
        // example, healthMode "pollen" with pollenType "birch" checks the pollen button, shows
        // only the pollen panel and marks only the birke view as selected.
        if ("snow".equals(healthMode)) {
            autoOption.setChecked(false);
            snowOption.setChecked(true);
            pollenOption.setChecked(false);
            uvOption.setChecked(false);
            airQualityOption.setChecked(false);
            autoOptions.setVisibility(View.GONE);
            snowOptions.setVisibility(View.VISIBLE);
            pollenOptions.setVisibility(View.GONE);
            airQualityOptions.setVisibility(View.GONE);

            // The selected flag comes from comparing strings, so a sub-type that matches none of
            // the literals, such as null, leaves every view in the panel unselected. "gesamt" is
            // the value stored for the total option.
            findViewById(R.id.homescreen_config_health_option_snow_total).setSelected("gesamt".equals(snowType));
            findViewById(R.id.homescreen_config_health_option_snow_24h).setSelected("24h".equals(snowType));
            findViewById(R.id.homescreen_config_health_option_snow_48h).setSelected("48h".equals(snowType));
            findViewById(R.id.homescreen_config_health_option_snow_72h).setSelected("72h".equals(snowType));

        } else if ("pollen".equals(healthMode)) {
            autoOption.setChecked(false);
            snowOption.setChecked(false);
            pollenOption.setChecked(true);
            uvOption.setChecked(false);
            airQualityOption.setChecked(false);
            autoOptions.setVisibility(View.GONE);
            snowOptions.setVisibility(View.GONE);
            pollenOptions.setVisibility(View.VISIBLE);
            airQualityOptions.setVisibility(View.GONE);

            findViewById(R.id.homescreen_config_health_option_pollen_all).setSelected("all".equals(pollenType));
            findViewById(R.id.homescreen_config_health_option_pollen_ambrosia).setSelected("ragweed".equals(pollenType));
            findViewById(R.id.homescreen_config_health_option_pollen_birke).setSelected("birch".equals(pollenType));
            findViewById(R.id.homescreen_config_health_option_pollen_erle).setSelected("alder".equals(pollenType));
            findViewById(R.id.homescreen_config_health_option_pollen_graeser).setSelected("grass".equals(pollenType));

        } else if ("uv".equals(healthMode)) {
            // UV has no sub-options, so all four panels are hidden.
            autoOption.setChecked(false);
            snowOption.setChecked(false);
            pollenOption.setChecked(false);
            uvOption.setChecked(true);
            airQualityOption.setChecked(false);
            autoOptions.setVisibility(View.GONE);
            snowOptions.setVisibility(View.GONE);
            pollenOptions.setVisibility(View.GONE);
            airQualityOptions.setVisibility(View.GONE);

        } else if ("airQuality".equals(healthMode)) {
            autoOption.setChecked(false);
            snowOption.setChecked(false);
            pollenOption.setChecked(false);
            uvOption.setChecked(false);
            airQualityOption.setChecked(true);
            autoOptions.setVisibility(View.GONE);
            snowOptions.setVisibility(View.GONE);
            pollenOptions.setVisibility(View.GONE);
            airQualityOptions.setVisibility(View.VISIBLE);

            // The comparisons are case-sensitive ("index", "pm10", "NO2", "O3") and must match the
            // strings the handlers below assign.
            findViewById(R.id.homescreen_config_health_option_airquality_index).setSelected("index".equals(airqualityType));
            findViewById(R.id.homescreen_config_health_option_airquality_pm10).setSelected("pm10".equals(airqualityType));
            findViewById(R.id.homescreen_config_health_option_airquality_no2).setSelected("NO2".equals(airqualityType));
            findViewById(R.id.homescreen_config_health_option_airquality_o3).setSelected("O3".equals(airqualityType));

        } else {
            // Covers "automatic" and any unrecognised or null mode, which is why a missing stored
            // mode shows as automatic.
            autoOption.setChecked(true);
            snowOption.setChecked(false);
            pollenOption.setChecked(false);
            uvOption.setChecked(false);
            airQualityOption.setChecked(false);
            autoOptions.setVisibility(View.VISIBLE);
            snowOptions.setVisibility(View.GONE);
            pollenOptions.setVisibility(View.GONE);
            airQualityOptions.setVisibility(View.GONE);
        }
    }

    private void onSnowSelected(View v) {
        healthMode = "snow";
        refreshOptions();
    }

    /**
     * The sub-type handlers change only their field; refreshOptions then re-derives the whole view
     * state, including the selection highlight.
     */
    private void onSnowTotalSelected(View v) {
        snowType = "gesamt";
        refreshOptions();
    }

    private void onSnow24hSelected(View v) {
        snowType = "24h";
        refreshOptions();
    }

    private void onSnow48hSelected(View v) {
        snowType = "48h";
        refreshOptions();
    }

    private void onSnow72hSelected(View v) {
        snowType = "72h";
        refreshOptions();
    }

    private void onAllPollenSelected(View v) {
        pollenType = "all";
        refreshOptions();
    }

    private void onRagweedSelected(View v) {
        pollenType = "ragweed";
        refreshOptions();
    }

    private void onBirchSelected(View v) {
        pollenType = "birch";
        refreshOptions();
    }

    private void onAlderSelected(View v) {
        pollenType = "alder";
        refreshOptions();
    }

    private void onGrassSelected(View v) {
        pollenType = "grass";
        refreshOptions();
    }

    private void onIndexSelected(View v) {
        airqualityType = "index";
        refreshOptions();
    }

    private void onPm10Selected(View v) {
        airqualityType = "pm10";
        refreshOptions();
    }

    private void onNo2Selected(View v) {
        airqualityType = "NO2";
        refreshOptions();
    }

    private void onO3Selected(View v) {
        airqualityType = "O3";
        refreshOptions();
    }

    /**
     * Writes all four values for this tile, including sub-types unrelated to the chosen mode. The
     * listeners are notified only after every write, and the screen closes last.
     */
    public final void saveSettings() {

        final HomescreenDatabase db = HomescreenDatabaseHolder.getInstance(getContext());
        db.updateTileSettingValue(tileId, HomescreenSettingsKeys.healthModeKey(), healthMode);
        db.updateTileSettingValue(tileId, HomescreenSettingsKeys.pollenTypesKey(), pollenType);
        db.updateTileSettingValue(tileId, HomescreenSettingsKeys.airqualityTypesKey(), airqualityType);
        db.updateTileSettingValue(tileId, HomescreenSettingsKeys.snowTypesKey(), snowType);
        TileUpdateListener.notifyTileChanged(HomescreenTileType.HEALTH, tileId);
        FragmentHost.close(this);
    }

    /**
     * A static entry point that the anonymous save listener calls with the enclosing instance.
     */
    public static void handleSave(HomescreenTileHealthConfigFragment self) {
        self.saveSettings();
    }
}
