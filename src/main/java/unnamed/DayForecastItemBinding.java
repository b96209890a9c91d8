/*
 * Holds the views of one day row of the local forecast, looked up once by id from the row's
 * LinearLayout root so callers can fill them without searching again. inflate builds the row and
 * then binds it; bind wraps a row that already exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;

/** Binding of item_local_forecast_day: one day of the local forecast. */
public final class DayForecastItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final View weekendMarker;
    public final TextView weekdayText;
    public final TextView dateText;
    public final ImageView iconView;
    public final TextView temperatureText;
    public final LinearLayout precipitationLayout;
    public final TextView precipitationText;
    public final TextView precipitationRangeText;

    /**
     * findViewById returns null for an id the layout lacks, and nothing here checks, so such a
     * field stays null.
     */
    public DayForecastItemBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        weekendMarker = rootLayout.findViewById(R.id.weekendMarker);
        weekdayText = rootLayout.findViewById(R.id.weekdayText);
        dateText = rootLayout.findViewById(R.id.dateText);
        iconView = rootLayout.findViewById(R.id.iconView);
        temperatureText = rootLayout.findViewById(R.id.temperatureText);
        precipitationLayout = rootLayout.findViewById(R.id.precipitationLayout);
        precipitationText = rootLayout.findViewById(R.id.precipitationText);
        precipitationRangeText = rootLayout.findViewById(R.id.precipitationRangeText);
    }

    public static DayForecastItemBinding bind(View view) {
        return new DayForecastItemBinding((LinearLayout) view);
    }

    public static DayForecastItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with false, so the parent only supplies layout params; the row is added below
        // only when asked, and then parent must not be null.
        View view = inflater.inflate(R.layout.item_local_forecast_day, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
