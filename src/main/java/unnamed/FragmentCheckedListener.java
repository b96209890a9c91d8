/*
 * Checkbox listener for the week-forecast widget config screen. Each toggle replaces the
 * fragment's config with a copy whose second field is the inverse of the checked state, keeping
 * widget id, Ort and Plz. It then refreshes the location chooser.
 */
package unnamed;

import android.widget.CompoundButton;

import ch.admin.meteoswiss.widget.weekforecast.WeekforecastWidgetConfigFragment;
import ch.admin.meteoswiss.widget.weekforecast.model.WeekforecastWidgetConfig;

public final class FragmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final WeekforecastWidgetConfigFragment fragment;

    public FragmentCheckedListener(WeekforecastWidgetConfigFragment weekforecastWidgetConfigFragment) {
        this.fragment = weekforecastWidgetConfigFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        String str = WeekforecastWidgetConfigFragment.SEARCH_REQUEST_KEY;
        WeekforecastWidgetConfigFragment weekforecastWidgetConfigFragment = this.fragment;
        WeekforecastWidgetConfig weekforecastWidgetConfig = weekforecastWidgetConfigFragment.getWidgetConfig();
        // Inverted flag: checking the box stores false and unchecking stores true; the config is
        // rebuilt through copy rather than mutated.
        weekforecastWidgetConfigFragment.setWidgetConfig(weekforecastWidgetConfig.copy(weekforecastWidgetConfig.getWidgetId(), !z,
                weekforecastWidgetConfig.getOrt(), weekforecastWidgetConfig.getPlz()));
        // Runs only after the new config has been stored.
        weekforecastWidgetConfigFragment.updateLocationChooser();
    }
}
