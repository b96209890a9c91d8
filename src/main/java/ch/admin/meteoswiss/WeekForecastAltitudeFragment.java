/*
 * Shows a day-by-day altitude forecast: a tab bar of up to eight days, and three pages of
 * snowline, zero-degree level, wind and temperature per altitude for the selected day.
 * onSetupViews adds placeholder tabs counted from the current time. onDataReady stores request2,
 * rebuilds the tabs from its dates and reselects a tab. Each tab selection rebinds all three pages
 * from request2. Every wind arrow keeps its last direction in its view tag, so a change animates
 * the shorter turn from its current angle.
 */
package ch.admin.meteoswiss;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import ch.admin.meteoswiss.net.ScheduledLoaderFragment;
import ch.admin.meteoswiss.net.model.HoehenlageRegionItem;
import ch.admin.meteoswiss.net.model.HoehenlageRequest;
import ch.admin.meteoswiss.shared.general.ValueUtil;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.DateFormatter;
import unnamed.DeviceUtils;
import unnamed.TabBuilder;
import unnamed.ToolbarHolder;
import unnamed.UrlRequest;

public class WeekForecastAltitudeFragment extends ScheduledLoaderFragment implements SlidingTabbar.OnTabSelectedListener {

    /**
     * Shared by every arrow animation; its overshoot swings the arrow slightly past the target
     * before it settles.
     */
    public static final OvershootInterpolator interpolator = new OvershootInterpolator();
    /**
     * Page views in binding order; page j reads region list request2.get(j), so the data needs at
     * least three region lists.
     */
    public static final int[] tabIds = new int[]{R.id.forecast_page_altitude_1, R.id.forecast_page_altitude_2, R.id.forecast_page_altitude_3};
    /**
     * Maps an altitude key from the forecast to its row view id; for a key not listed here, get
     * returns null and unboxing it for findViewById throws.
     */
    public static final HashMap<Integer, Integer> altitudeViewIds = new HashMap<Integer, Integer>() {
        {
            put(4000, R.id.forecast_altitude_4000);
            put(3000, R.id.forecast_altitude_3000);
            put(2000, R.id.forecast_altitude_2000);
        }
    };
    /**
     * Last loaded data; it stays null until onDataReady, and onTabSelected checks it before
     * binding.
     */
    public HoehenlageRequest request2;
    public SlidingTabbar tabbar;

    /**
     * Maps a compass code, ignoring case, to the arrow's rotation: w is 0 and each 45° step
     * clockwise adds 45, so n is 90 and e is 180. The southern codes wrap to negative angles, e.g.
     * se is -135 and s is -90. Any other code, including null, gives 0.
     */
    public static int windDirectionToDegrees(String windDirection) {
        if ("s".equalsIgnoreCase(windDirection)) {
            return -90;
        } else if ("sw".equalsIgnoreCase(windDirection)) {
            return -45;
        } else if ("w".equalsIgnoreCase(windDirection)) {
            return 0;
        } else if ("nw".equalsIgnoreCase(windDirection)) {
            return 45;
        } else if ("n".equalsIgnoreCase(windDirection)) {
            return 90;
        } else if ("ne".equalsIgnoreCase(windDirection)) {
            return 135;
        } else if ("e".equalsIgnoreCase(windDirection)) {
            return 180;
        } else if ("se".equalsIgnoreCase(windDirection)) {
            return -135;
        } else {
            return 0;
        }
    }

    @Override public final int onGetFragmentLayout() {
        return DeviceUtils.isTablet(getContext()) ? R.layout.fragment_weekforecast_altitude_tablet : R.layout.fragment_weekforecast_altitude;
    }

    @Override public final void onSetupViews() {
        tabbar = findViewByType(SlidingTabbar.class);
        // Placeholder tab labels start at the current time and step 86,400,000 ms per tab;
        // onDataReady replaces them with the data's own dates.
        long dayStart = System.currentTimeMillis();
        for (int i = 0; i < 8; i++) {
            // Tab ids run from 1 to 8; onTabSelected turns them back into a zero-based index with
            // tab - 1.
            TabBuilder tab = new TabBuilder(tabbar, i + 1);
            tab.title = DateFormatter.getWeekdayName(dayStart, getContext());
            tab.add();
            dayStart += 1000 * 60 * 60 * 24;
        }
        tabbar.setOnTabSelectedListener(this);
    }

    @Override public final CachedFileLoader2 createRequest() {
        // Loads the JSON through the cache and parses it into a HoehenlageRequest, which
        // onDataReady receives.
        return new CachedFileLoader<>(new UrlRequest("https://static.weather-service.example/v1/altitudeForecast.json"), HoehenlageRequest.class);
    }

    @Override public final void onDataReady(Object result) {
        request2 = (HoehenlageRequest) result;

        // The selected tab is read before the tabs are removed, so a reload stays on the same tab
        // position.
        int selectedTab = tabbar.getSelectedTab();
        tabbar.removeAllViews();

        // Tab dates come from the first region list, capped at eight, e.g. 10 entries give 8 tabs
        // and 5 give 5.
        final int childCount = Math.min(request2.get(0).length, 8);
        for (int i = 0; i < childCount; i++) {
            TabBuilder tab = new TabBuilder(tabbar, i + 1);
            tab.title = DateFormatter.getWeekdayName(request2.get(0)[i].getDate(), getContext());
            tab.add();
        }

        // Clamps the old selection to 1..childCount: a previous tab 6 with 5 new tabs becomes 5,
        // and 0 (no selection) becomes 1.
        if (selectedTab <= 1) {
            selectedTab = 1;
        } else if (childCount <= selectedTab) {
            selectedTab = childCount;
        }
        tabbar.selectTab(selectedTab);
    }

    @Override public final void onTabSelected(int tab) {
        final ToolbarHolder holder = MapControllerHelper.createToolbarHolder(this);
        if (request2 != null) {
            // Takes the date at index tab - 1 and searches for the first entry with that date, so
            // the index stays tab - 1 unless an earlier entry shares the date.
            long selectedDate = request2.get(0)[tab - 1].getDate();
            int selectedItem = 0;
            for (int i = 0; i < request2.get(0).length; i++) {
                if (request2.get(0)[i].getDate() == selectedDate) {
                    selectedItem = i;
                    break;
                }
            }

            // Every page reads the same index selectedItem from its own region list, so all region
            // lists must hold the days in the same order.
            for (int j = 0; j < tabIds.length; j++) {
                int id = tabIds[j];
                View page = findViewById(id);
                HoehenlageRegionItem item = request2.get(j)[selectedItem];
                ((TextView) page.findViewById(R.id.altitude_data_snowline)).setText(ValueUtil.createValueInt(item.getSnowline(), "m"));
                ((TextView) page.findViewById(R.id.altitude_data_zerodegreelevel)).setText(ValueUtil.createValueInt(item.getZerodegreelevel(), "m"));

                // One row per altitude key in this day's forecast map; the row view is found
                // through altitudeViewIds.
                for (Map.Entry<Integer, HoehenlageRegionItem.HoeheForecast> entry : item.getForecast().entrySet()) {
                    View subview = page.findViewById(altitudeViewIds.get(entry.getKey()));
                    HoehenlageRegionItem.HoeheForecast data = entry.getValue();

                    ((TextView) subview.findViewById(R.id.forecast_altitude_label)).setText(ValueUtil.createValueInt(entry.getKey(), "m"));

                    TextView winddirectionView = subview.findViewById(R.id.forecast_altitude_winddirection);
                    Context context = getContext();
                    String windDirection = data.getWindDirection();
                    // The text label uses localized strings for the eight compass codes, shows vrb
                    // as it is, and shows a dash for anything else, including null.
                    String direction;
                    if ("s".equalsIgnoreCase(windDirection)) {
                        direction = context.getString(R.string.wind_s);
                    } else if ("sw".equalsIgnoreCase(windDirection)) {
                        direction = context.getString(R.string.wind_sw);
                    } else if ("w".equalsIgnoreCase(windDirection)) {
                        direction = context.getString(R.string.wind_w);
                    } else if ("nw".equalsIgnoreCase(windDirection)) {
                        direction = context.getString(R.string.wind_nw);
                    } else if ("n".equalsIgnoreCase(windDirection)) {
                        direction = context.getString(R.string.wind_n);
                    } else if ("ne".equalsIgnoreCase(windDirection)) {
                        direction = context.getString(R.string.wind_ne);
                    } else if ("e".equalsIgnoreCase(windDirection)) {
                        direction = context.getString(R.string.wind_e);
                    } else if ("se".equalsIgnoreCase(windDirection)) {
                        direction = context.getString(R.string.wind_se);
                    } else if ("vrb".equalsIgnoreCase(windDirection)) {
                        direction = "vrb";
                    } else {
                        direction = "–";
                    }
                    winddirectionView.setText(direction);

                    ((TextView) subview.findViewById(R.id.forecast_altitude_windspeed)).setText(ValueUtil.createValueInt(data.getWindSpeed(), "km/h"));
                    ((TextView) subview.findViewById(R.id.forecast_altitude_temperature)).setText(ValueUtil.createValueInt(data.getTemperature(), "°C"));

                    // Set arrow direction
                    ImageView arrowView = subview.findViewById(R.id.forecast_altitude_wind_arrow);
                    String arrowDirection = data.getWindDirection();

                    // The tag holds the direction shown last; when it is unchanged the arrow is
                    // left alone, so rebinding the same day does not restart an animation.
                    if (!Objects.equals(arrowDirection, arrowView.getTag())) {
                        // vrb shows the generic unrotated icon instead of a pointing arrow.
                        if ("vrb".equalsIgnoreCase(arrowDirection)) {
                            arrowView.animate().cancel();
                            arrowView.setImageResource(R.drawable.ic_wind_dir);
                            arrowView.setRotation(0);
                        } else if (arrowView.getTag() == null || "vrb".equalsIgnoreCase(arrowView.getTag().toString())) {
                            arrowView.animate().cancel();
                            int degrees = windDirectionToDegrees(arrowDirection);
                            arrowView.setImageResource(R.drawable.ic_wind_arrow);
                            arrowView.setRotation(degrees);
                        } else {
                            arrowView.animate().cancel();

                            // Cancelling first stops a running animation mid-way, and getRotation
                            // then reads that intermediate angle as the start.
                            float startDegrees = arrowView.getRotation();
                            float endDegrees = windDirectionToDegrees(arrowDirection);

                            // Bring the difference down to at most 180°
                            float diff = endDegrees - startDegrees + 360;

                            // Example: start 90 (n), end -135 (se) gives diff 135, which is
                            // already in range, so the arrow turns to 225, the same heading as
                            // -135. The loops handle any start, because rotations accumulate past
                            // ±180 over repeated turns.
                            while (diff > 180) {
                                diff -= 360;
                            }
                            while (diff < -180) {
                                diff += 360;
                            }

                            arrowView.animate().rotation(startDegrees + diff).setDuration(250).setInterpolator(interpolator);
                        }
                    }

                    // Written on every pass, so the next bind compares against this direction.
                    arrowView.setTag(arrowDirection);
                }
            }

            // The subtitle shows the selected day's date; without data, the title falls back to
            // today's date.
            String dateStr = DateFormatter.formatWeekdayDayMonth(selectedDate, getContext());
            holder.toolbar.setSubTitleDynamic(dateStr);
        } else {
            holder.setTitle(DateFormatter.formatWeekdayDayMonth(System.currentTimeMillis(), getContext()));
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a fresh creation selects a tab here; tab ids start at 1.
        if (savedInstanceState == null) {
            tabbar.selectTab(1);
        }
    }
}
