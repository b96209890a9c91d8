/*
 * Binds a homescreen header item to its view binding: place label, current temperature, footer,
 * loading indicator and graph. Visibility values are the Android View constants 0 for VISIBLE and
 * 8 for GONE. The graph, its temperature label and the click handler are set only once the graph
 * data has loaded. The divider is hidden on every bind.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.view.View;
import android.widget.TextView;

import ch.admin.meteoswiss.shared.general.ValueUtil;
import ch.admin.meteoswiss.shared.graphs.HomescreenHeaderGraphData;
import ch.admin.meteoswiss.shared.homescreen.PlzInfo;
import ch.admin.meteoswiss.v3.home.HomeFragment;
import ch.admin.meteoswiss.view.graphs.HomescreenHeaderGraphView;

import java.util.List;
import kotlin.Unit;

public final class HomescreenHeaderBinder implements ViewBinder {

    public final HomeFragment activity;

    public HomescreenHeaderBinder(HomeFragment homeFragment) {
        this.activity = homeFragment;
    }

    @Override
    public final Object bind(Object o, Object o2, Object o3, Object o4) {
        final HomescreenHeaderBinding homescreenHeaderBinding = (HomescreenHeaderBinding) o;
        final HomescreenHeaderItem homescreenHeaderItem = (HomescreenHeaderItem) o2;
        final DelegateViewHolder delegateViewHolder = (DelegateViewHolder) o3;
        final List list = (List) o4;

        final String tag = HomeFragment.TAG;

        // The getClass calls throw NullPointerException for a null argument before any view is
        // touched.
        homescreenHeaderBinding.getClass();
        HomescreenHeaderGraphView homescreenHeaderGraphView = homescreenHeaderBinding.graphView;
        TextView textView = homescreenHeaderBinding.firstText;
        homescreenHeaderItem.getClass();
        final PlzInfo plz = homescreenHeaderItem.plz;
        final Float temperature = homescreenHeaderItem.temperature;
        final boolean isCurrent = homescreenHeaderItem.isCurrent;
        delegateViewHolder.getClass();
        list.getClass();

        final View progressBar = homescreenHeaderBinding.progressBar;
        Resource<HomescreenHeaderGraphData> graphData = homescreenHeaderItem.graphData;
        int visibility = 0;
        // The progress bar shows only while graph data is loading; success or any other state
        // hides it.
        if (graphData instanceof Resource.ResourceLoading) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        progressBar.setVisibility(visibility);
        final TextView labelText = homescreenHeaderBinding.labelText;
        String s = null;
        // For the current location, the "{ORT}" placeholder in the localized label is replaced by
        // the place name. Other places show the name alone.
        if (isCurrent) {
            final String string = this.activity.getString(R.string.wheater_place_location);
            string.getClass();

            s = StringsKt.replace(string, "{ORT}", plz.getName(), false);
        } else {
            s = plz.getName();
        }
        labelText.setText(s);

        int visibility2 = 0;
        // Flag 1 means the current location with a known temperature. Only then are the first and
        // second texts shown and the first one filled.
        if (isCurrent && temperature != null) {
            visibility2 = 1;
        } else {
            visibility2 = 0;
        }

        int visibility3 = visibility2;
        textView.setVisibility(visibility2 != 0 ? 0 : 8);

        int n2 = visibility3;
        final TextView textView2 = homescreenHeaderBinding.secondText;
        if (visibility3 != 0) {
            n2 = 0;
        } else {
            n2 = 8;
        }

        textView2.setVisibility(n2);

        if (visibility3 != 0) {
            // The temperature is formatted with 0 as the second createValueFloat argument and an
            // empty unit suffix.
            textView.setText(ValueUtil.Companion.createValueFloat(temperature, 0, ""));
        }

        final TextView footerText = homescreenHeaderBinding.footerText;
        footerText.setText(homescreenHeaderItem.footer);

        if (graphData instanceof Resource.ResourceSuccess) {
            final HomescreenHeaderGraphData homescreenHeaderGraphData = (HomescreenHeaderGraphData) ((Resource.ResourceSuccess) graphData).data;

            // The last argument is true for places that are not the current location.
            homescreenHeaderGraphView.updateData(homescreenHeaderGraphData, temperature, !isCurrent);

            final TextView valueText = homescreenHeaderBinding.valueText;
            // Shows the graph's temperature at the current time with a °C suffix, which can differ
            // from the item's own temperature.
            valueText.setText(ValueUtil.Companion.createValueFloat(homescreenHeaderGraphView.getTemperatureAtCurrentTime(), 0, "°C"));

            // Tapping the rounded container opens this item; while loading or after a failure no
            // new listener is set.
            homescreenHeaderBinding.roundedContainer.setOnClickListener(new HomescreenItemClickListener(activity, homescreenHeaderItem));
        }
        final View divider = homescreenHeaderBinding.divider;
        divider.setVisibility(8);
        return Unit.INSTANCE;
    }
}
