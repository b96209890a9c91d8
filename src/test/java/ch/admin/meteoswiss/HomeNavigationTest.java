/*
 * Runs the home screen on served files. Before each test, serve copies nine resources into a fresh
 * temp directory and starts the backend on it. card starts the app from the launcher on first use,
 * then scans every list on screen for the card of an item of a given type whose predicate passes.
 * assertOpens waits for a screen anywhere in the fragment tree, and texts collects the visible
 * texts under a view. Several tests add or delete files in data after start-up, or read bodies the
 * app sent into its received folder. UserPreferences outlives each test, so tests that change it
 * set their own starting state.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import backend.WeatherBackendStub;
import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation;
import ch.admin.meteoswiss.v3.search.model.ForecastLocation;
import ch.admin.meteoswiss.v3.search.model.WeatherStation;
import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;
import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile;

import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.BindingRecyclerAdapter;
import unnamed.ClimateItem;
import unnamed.CrowdsourcingItem;
import ch.admin.meteoswiss.crowdsourcing.CrowdsourcingMapFragment;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import androidx.fragment.app.FragmentManager;
import unnamed.DangersOverviewFragment;
import unnamed.FlugwetterItem;
import unnamed.HomeHeaderItem;
import unnamed.HomescreenSettingsFragment;
import unnamed.ImprintFragment;
import unnamed.LocalForecastFragment;
import unnamed.LocalForecastItem;
import unnamed.LocationFooterItem;
import unnamed.LocationSearchFragment;
import unnamed.LocationsSettingsFragment;
import unnamed.MapPreviewItem;
import unnamed.MetadataDatabaseProvider;
import unnamed.OnboardingFragment;
import unnamed.PrivacyItem;
import unnamed.SettingsFragment;
import unnamed.ReportsOverviewFragment;
import unnamed.SnowPollenAirItem;
import unnamed.TextReportItem;
import unnamed.UserPreferences;
import unnamed.WeatherStationsItem;
import unnamed.WeatherTabFragment;

/**
 * The home as the launcher opens it, on the backend stand-in's data: a card for each tile, and a
 * tap on a card opens the screen that its listener names.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {
    /**
     * Shared with UserPreferences, MetadataDatabaseProvider and the string lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The directory the backend serves from. Tests write, copy and delete files here and read
     * received/ bodies from it.
     */
    private File data;
    /**
     * Null until the first card call;
     * textReportCardShowsTheCachedReportOnceTheBackendNoLongerHasIt replaces it with a second
     * AppHost.
     */
    private AppHost host;
    /**
     * Kept as the lock that received bodies are read under.
     */
    private WeatherBackendStub backend;

    @Before
    public void serve() throws Exception {
        data = Files.createTempDirectory("home").toFile();
        // Relative paths below data match the paths the backend serves, for example
        // v16/images/2.png for report 2's photo.
        for (String path : new String[]{"v1/plzOverview", "v1/warningsHomescreen.json", "v1/widgetTextForecast_de.json",
                "v1/climateOverview.json", "v1/climate/temperature.png", "v1/climate/precipitation.png", "v1/healthHomescreen.json", "v16/overviewHomescreen.json", "v16/images/2.png"}) {
            File file = new File(data, path);
            // Nested paths such as v1/climate/ need their parent directories before the copy.
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        backend = AppHost.startBackend(data);
    }

    /** Starts the app from the launcher and waits for the home's card of an item of [type] that [ready] accepts. */
    private <T> View card(Class<T> type, Predicate<T> ready) throws Exception {
        // Later calls reuse the same host, so one test can look for cards on the home and on
        // screens it opened.
        if (host == null) host = new AppHost(null);
        View[] found = new View[1];
        // The array carries the found view out of the lambda; settle re-runs the lambda until a
        // card is found or 20 s pass.
        assertTrue("the home shows the card of " + type.getSimpleName(), host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (!(view instanceof RecyclerView) || !(((RecyclerView) view).getAdapter() instanceof BindingRecyclerAdapter)) continue;
                RecyclerView list = (RecyclerView) view;
                List<?> items = ((BindingRecyclerAdapter<?>) list.getAdapter()).items;
                for (int i = 0; i < items.size(); i++) {
                    // Type and predicate both have to match; the predicate gets the item already
                    // cast.
                    if (type.isInstance(items.get(i)) && ready.test(type.cast(items.get(i)))) {
                        // A holder exists only for rows that are laid out, so the list is scrolled
                        // first. A null holder makes this pass fail, and settle tries again. With
                        // several matches the last one wins.
                        list.scrollToPosition(i);
                        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                        if (holder != null) found[0] = holder.itemView;
                    }
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** The items of the home's list. */
    private List<?> homeItems() {
        // Returns the items of the first BindingRecyclerAdapter list found. The list is empty when
        // none is on screen yet, which is why callers also check !isEmpty().
        for (View view : host.views()) {
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BindingRecyclerAdapter) return ((BindingRecyclerAdapter<?>) ((RecyclerView) view).getAdapter()).items;
        }
        return Collections.emptyList();
    }

    /** The switch of the tile labelled [label] in the home's tile preferences. */
    private CompoundButton tileSwitch(HomescreenSettingsFragment preferences, int label) {
        android.view.ViewGroup tiles = preferences.requireView().findViewById(R.id.homescreen_settings_tiles);
        // Every child is cast to CompoundButton, so a child of another type throws
        // ClassCastException. Labels are compared with the resolved string of label.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (((CompoundButton) tiles.getChildAt(i)).getText().toString().equals(app.getString(label))) return (CompoundButton) tiles.getChildAt(i);
        }
        throw new AssertionError("no switch for " + app.getString(label));
    }

    /**
     * Goes through the OnBackPressedDispatcher the same way a system back press does, so
     * registered callbacks and the back stack both apply.
     */
    private void back() {
        ((FragmentActivity) host.activity).getOnBackPressedDispatcher().onBackPressed();
    }

    /** Waits for a screen of type [screen] with its view, in the activity or inside one of its screens or dialogs. */
    private <F extends Fragment> F assertOpens(Class<F> screen) throws Exception {
        List<F> found = new ArrayList<>();
        // ArrayList.add always returns true, so the match both stores the fragment and ends the
        // wait. The list grows while it is walked by index, which checks child fragments
        // breadth-first.
        assertTrue(screen.getSimpleName() + " opens", host.settle(10_000, () -> {
            List<Fragment> fragments = new ArrayList<>(((FragmentActivity) host.activity).getSupportFragmentManager().getFragments());
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (screen.isInstance(fragment) && fragment.getView() != null) return found.add(screen.cast(fragment));
                if (fragment.isAdded()) fragments.addAll(fragment.getChildFragmentManager().getFragments());
            }
            return false;
        }));
        // Only the true pass adds to found, so its first element is the screen that matched.
        return found.get(0);
    }

    /** The stand-in's photo of report 2 (16x4 pixels; the placeholder is 32x8). */
    private static boolean hasPhoto(ImageView view) {
        // Any drawable other than a BitmapDrawable counts as no bitmap. A width of 16 tells the
        // photo apart from the 32-pixel-wide placeholder.
        android.graphics.Bitmap bitmap = view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
        return bitmap != null && bitmap.getWidth() == 16;
    }

    /**
     * Walks the tree breadth-first. Only each view's own visibility is checked, so a VISIBLE
     * TextView inside a GONE group still counts. Switches are TextViews too, so texts(tiles) lists
     * the switch labels in child order.
     */
    private static List<String> texts(View card) {
        List<String> out = new ArrayList<>();
        List<View> views = new ArrayList<>();
        views.add(card);
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
            if (view instanceof android.view.ViewGroup) {
                for (int j = 0; j < ((android.view.ViewGroup) view).getChildCount(); j++) views.add(((android.view.ViewGroup) view).getChildAt(j));
            }
        }
        return out;
    }

    @Test
    public void forecastCardOpensTheLocalForecast() throws Exception {
        // Saves the place for PLZ 8001, looked up in the metadata database, as the only forecast
        // location before the home starts.
        UserPreferences.Companion.getInstance(app).saveForecastLocations(Collections.singletonList(
                new ForecastLocation.Plz(MetadataDatabaseProvider.get(app).getMatchingPlz("8001"))));
        // The card is tapped only once its model holds a forecast.
        card(LocalForecastItem.class, item -> item.getForecastModel().getForecast() != null).performClick();
        assertOpens(LocalForecastFragment.class);
    }

    @Test
    @Config(shadows = FcmStandIn.class)
    public void savedPlacesReachThePushRegistration() throws Exception {
        UserPreferences.Companion.getInstance(app).saveForecastLocations(Collections.singletonList(
                new ForecastLocation.Plz(MetadataDatabaseProvider.get(app).getMatchingPlz("8001"))));
        // The predicate accepts any forecast card; the call only starts the home and waits for it.
        card(LocalForecastItem.class, item -> true);
        File[] sent = new File[1];
        // File.length is 0 for a missing file, so the wait goes on until the first registration
        // body exists and has content. The assignment keeps the file for reading.
        assertTrue("the registration reaches the stand-in", host.settle(20_000, () -> (sent[0] = new File(data, "received/v1/register/1.body")).length() > 0));
        JSONObject place;
        // The stand-in writes a body while holding its lock.
        synchronized (backend) {
            // Reads the body as UTF-8 JSON and takes the first entry of its plzs array.
            place = new JSONObject(new String(Files.readAllBytes(sent[0].toPath()), StandardCharsets.UTF_8)).getJSONArray("plzs").getJSONObject(0);
        }
        // The saved place is sent with the PLZ string and name that the metadata database gave for
        // 8001.
        assertEquals("800100", place.getString("plz"));
        assertEquals("Zürich", place.getString("name"));
    }

    @Test
    public void warningsCardOpensTheDangersOverview() throws Exception {
        // The warnings card's item type is MapPreviewItem.
        card(MapPreviewItem.class, item -> true).performClick();
        assertOpens(DangersOverviewFragment.class);
    }

    @Test
    public void measurementsCardOpensTheCurrentWeather() throws Exception {
        // The station nearest to 46.95, 7.44 in the metadata database; its identifier keys the
        // overview written below.
        FavoriteWeatherstation station = MetadataDatabaseProvider.get(app).getNearestWeatherstation(46.95, 7.44);
        String id = station.getIdentifier();
        File overview = new File(data, "v1/stationOverview");
        // Written after the backend started but before the app does, and read by the app when the
        // home loads. The JSON maps the station id to its measurements.
        Files.write(overview.toPath(), ("{\"" + id + "\": {\"stationId\": \"" + id + "\", \"time\": 1765872000000, \"iconV2\": 1, "
                + "\"temperature\": 21.5, \"windSpeed\": 7.2, \"windGust\": 15.1, \"windDirection\": 240, \"precipitation\": 0.0, "
                + "\"humidity\": 55, \"pressureSea\": 1016.2, \"sunshine\": 10, \"dewPoint\": 11.9}}").getBytes(StandardCharsets.UTF_8));
        // Makes that station the only favourite, so the home shows the measurements card.
        UserPreferences.Companion.getInstance(app).saveWeatherStations(Collections.singletonList(new WeatherStation(station)));
        card(WeatherStationsItem.class, item -> true).performClick();
        assertOpens(ch.admin.meteoswiss.CurrentWeatherFragment.class);
    }

    @Test
    public void textReportCardOpensTheWeatherReport() throws Exception {
        // Waits until the report request holds a value, so the label below is filled.
        View card = card(TextReportItem.class, item -> item.requestState.valueOrNull() != null);
        TextView north = card.findViewById(R.id.home_cards_first_label);
        // German text, because widgetTextForecast_de.json is the report that is served.
        assertEquals("Im Norden sonnig, am Nachmittag einzelne Quellwolken.", north.getText().toString());
        // The tap goes to the first card inside the item, not to the item view.
        card.findViewById(R.id.home_cards_first_card).performClick();
        assertOpens(WeatherTabFragment.class);
    }

    @Test
    public void textReportCardShowsTheCachedReportOnceTheBackendNoLongerHasIt() throws Exception {
        File report = new File(data, "v1/widgetTextForecast_de.json");
        // The .headers file next to the report adds Cache-Control: max-age=600 to the response, so
        // the first load stays fresh in the HTTP cache for 600 s.
        Files.write(new File(data, "v1/widgetTextForecast_de.json.headers").toPath(), "Cache-Control: max-age=600\n".getBytes());
        card(TextReportItem.class, item -> item.requestState.valueOrNull() != null);
        // The report is deleted only after the first home has loaded it, so any later answer has
        // to come from the cache.
        assertTrue(report.delete());
        // A new home asks its text report only-if-cached first; the HTTP cache answers it.
        host = new AppHost(null);
        // Same check as in the first home, now on the second host's card.
        View card = card(TextReportItem.class, item -> item.requestState.valueOrNull() != null);
        TextView north = card.findViewById(R.id.home_cards_first_label);
        assertEquals("Im Norden sonnig, am Nachmittag einzelne Quellwolken.", north.getText().toString());
    }

    @Test
    public void climateCardOpensTheClimateTabs() throws Exception {
        card(ClimateItem.class, item -> true).performClick();
        assertOpens(KlimamonitorTabsFragment.class);
    }

    @Test
    public void reportsCardOpensTheGalleryOnTheTappedReport() throws Exception {
        // The reports screen's overview request gets the same reports as the home card.
        Files.copy(getClass().getResourceAsStream("/backend/v16/overviewHomescreen.json"), new File(data, "v16/overview.json").toPath());
        // Waits only for a card whose item is enabled.
        View card = card(CrowdsourcingItem.class, CrowdsourcingItem::getEnabled);
        // Taps the pager's right control, then waits until "Bern" appears among the card's texts.
        card.findViewById(R.id.meteo_map_pager_container_right).performClick();
        assertTrue(host.settle(5_000, () -> texts(card).contains("Bern")));
        ViewPager2 pager = card.findViewById(R.id.option_image_view_pager);
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertOpens(ReportsOverviewFragment.class);
        ReportsOverviewFragment reports = null;
        // Looks only in the activity's own manager; if several match, the last one wins.
        for (Fragment fragment : ((FragmentActivity) host.activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReportsOverviewFragment) reports = (ReportsOverviewFragment) fragment;
        }
        View tab = reports.requireView().findViewById(R.id.reports_tab_container);
        ViewPager2 gallery = tab.findViewById(R.id.option_image_view_pager);
        assertTrue("the reports screen covers the home", reports.requireView().isOpaque());
        // The gallery has to open on the tapped position 1 and show the photo rather than the
        // placeholder.
        assertTrue("the gallery shows the report's photo", host.settle(10_000, () -> texts(tab).contains("Bern") && gallery.getCurrentItem() == 1
                && hasPhoto((ImageView) ((RecyclerView) gallery.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView)));

        // The map tab shows the same reports on the map.
        ((SlidingTabbar) reports.requireView().findViewById(R.id.reports_tabbar)).selectTab(1);
        // The map tab's fragment lives in the reports screen's child manager.
        FragmentManager children = reports.getChildFragmentManager();
        // Waits for a map fragment whose overview reports are loaded and not empty.
        assertTrue("the reports map", host.settle(10_000, () -> children.getFragments().stream().anyMatch(map ->
                map instanceof CrowdsourcingMapFragment && ((CrowdsourcingMapFragment) map).getViewModel().getOverviewReports().getValue() != null
                        && !((CrowdsourcingMapFragment) map).getViewModel().getOverviewReports().getValue().isEmpty())));

        // A report selected on the map shows its detail: type, place and time.
        CrowdsourcingMapFragment map = (CrowdsourcingMapFragment) children.getFragments().stream()
                .filter(fragment -> fragment instanceof CrowdsourcingMapFragment).findFirst().get();
        // Selecting report id 2 on the view model has the same effect as a tap on the map.
        map.getViewModel().getSelection().setValue(2L);
        // The detail shows the place and the report time, formatted by DateFormatter.
        assertTrue("the report's detail", host.settle(10_000, () -> texts(map.requireView()).containsAll(
                List.of("Bern", unnamed.DateFormatter.formatDate(1765871000000L)))));

        // Its photo comes from the stand-in, and a tap opens it.
        ImageView photo = map.requireView().findViewById(R.id.photo);
        // Waits for the real photo and for a click listener, since the tap below needs both.
        assertTrue("the report's photo", host.settle(10_000, () -> hasPhoto(photo) && photo.hasOnClickListeners()));
        photo.performClick();
        // Robolectric records started activities; this takes the next one and gives null if none
        // was started.
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The photo detail gets the photo's full URL under this extra key.
        assertEquals("https://app-prod-static-crowd.weather-app.example/v16/images/2.png", opened.getStringExtra("PhotoDetailActivityimage_url"));
    }

    @Test
    public void eachTileShowsItsCard() throws Exception {
        // The aviation tile, hidden at first, shows once it is taken off the hidden tiles.
        UserPreferences.Companion.getInstance(app).showHomescreenTile(OrderableHomescreenTile.FLUGWETTER);
        // Each card is found through the predicate that waits for its data, then checked by its
        // visible texts.
        assertTrue(texts(card(SnowPollenAirItem.class, item -> item.getAirquality().valueOrNull() != null)).containsAll(
                List.of("Sport and health", "Pollen: level 2", "Air quality index: 2")));
        assertTrue(texts(card(ClimateItem.class, item -> item.getSecondText().valueOrNull() instanceof android.graphics.Bitmap)).containsAll(
                List.of("Climate", "Temperature deviation", "Precipitation deviation")));
        assertTrue(texts(card(CrowdsourcingItem.class, CrowdsourcingItem::getEnabled)).containsAll(List.of("Zürich", "2 reports")));
        assertTrue(texts(card(FlugwetterItem.class, item -> true)).contains("Aviation weather"));
    }

    @Test
    public void settingsFromTheHomeAddAPlaceThatTheHomeShows() throws Exception {
        // Starts with no saved places, so the place added below is the only one.
        UserPreferences.Companion.getInstance(app).saveForecastLocations(Collections.emptyList());
        // On the privacy card, the second button opens the settings.
        card(PrivacyItem.class, item -> true).findViewById(R.id.home_card_second_button).performClick();
        // In the settings, the second row opens the saved places.
        assertOpens(SettingsFragment.class).getBinding().secondRow.performClick();
        assertOpens(LocationsSettingsFragment.class);
        // card searches every list on screen, so it also finds the footer row of the places list.
        card(LocationFooterItem.class, item -> true).performClick();
        LocationSearchFragment search = assertOpens(LocationSearchFragment.class);
        // Typing the name starts the search; the test waits for the second result row and taps it.
        search.getBinding().searchInput.setText("Zürich");
        RecyclerView results = search.getBinding().resultsList;
        assertTrue(host.settle(10_000, () -> results.findViewHolderForAdapterPosition(1) != null));
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits until the tapped result is saved as a forecast location.
        assertTrue(host.settle(10_000, () -> !UserPreferences.Companion.getInstance(app).getForecastLocations().getValue().isEmpty()));

        // Back to the home, which shows the new place's forecast.
        androidx.fragment.app.FragmentManager fragments = ((FragmentActivity) host.activity).getSupportFragmentManager();
        while (fragments.getBackStackEntryCount() > 0) fragments.popBackStackImmediate();
        // With the back stack emptied, the home is on screen again and its forecast card is
        // awaited.
        View card = card(LocalForecastItem.class, item -> item.getForecastModel().getForecast() != null);
        // The failure message is the card's text list.
        assertTrue(texts(card).toString(), texts(card).containsAll(List.of("Zürich", "Precipitation 0.4 mm")));
    }

    @Test
    public void headerButtonOpensTheTilePreferencesWhereTheAviationTileIsSwitchedOn() throws Exception {
        // A new user's tiles (the preferences are a singleton that outlives each test's application): aviation hidden.
        UserPreferences.Companion.getInstance(app).hiddenHomescreenItemsFlow.setValue(List.of(OrderableHomescreenTile.FLUGWETTER));
        // Waits for the home before tapping its header button.
        card(HomeHeaderItem.class, item -> true);
        host.activity.findViewById(R.id.home_header_button).performClick();
        CompoundButton aviation = tileSwitch(assertOpens(HomescreenSettingsFragment.class), R.string.txt_order_hoomescreen_aviation);
        // Off, because the hidden list set above names this tile.
        assertFalse(aviation.isChecked());
        aviation.performClick();
        // Returns to the home with the aviation tile now shown.
        back();
        // Unpaid, the aviation card offers the purchase.
        card(FlugwetterItem.class, item -> true).performClick();
        assertOpens(FlugwetterPurchaseFragment.class);
    }

    @Test
    public void aTileSwitchedOffInTheTilePreferencesLeavesTheHome() throws Exception {
        // Makes sure the climate card is on the home before its tile is switched off.
        card(ClimateItem.class, item -> true);
        card(HomeHeaderItem.class, item -> true).findViewById(R.id.home_card_button).performClick();
        // This switch label belongs to the climate tile, as the assertion below shows.
        tileSwitch(assertOpens(HomescreenSettingsFragment.class), R.string.txt_order_homescreen_meteo_graphetail).performClick();
        back();
        // !isEmpty() keeps the check from passing before the home list is back on screen.
        assertTrue("the climate card is gone", host.settle(10_000, () -> !homeItems().isEmpty() && homeItems().stream().noneMatch(ClimateItem.class::isInstance)));
        // The preferences are a singleton that outlives the test's application.
        UserPreferences.Companion.getInstance(app).showHomescreenTile(OrderableHomescreenTile.CLIMATE);
    }

    @Test
    public void resetGivesTheTilesTheirDefaultOrder() throws Exception {
        // A user who moved the climate tile first.
        UserPreferences.Companion.getInstance(app).homescreenOrderFlow.setValue(List.of(OrderableHomescreenTile.CLIMATE, OrderableHomescreenTile.TEXT_REPORT,
                OrderableHomescreenTile.CROWDSOURCING, OrderableHomescreenTile.WEEKFORECAST, OrderableHomescreenTile.MEASUREMENTS, OrderableHomescreenTile.BLOG,
                OrderableHomescreenTile.SPORT_AND_HEALTH, OrderableHomescreenTile.FLUGWETTER));
        card(HomeHeaderItem.class, item -> true);
        host.activity.findViewById(R.id.home_header_button).performClick();
        HomescreenSettingsFragment preferences = assertOpens(HomescreenSettingsFragment.class);
        View tiles = preferences.requireView().findViewById(R.id.homescreen_settings_tiles);
        // The saved order puts Climate first in the preferences list.
        assertEquals("Climate", texts(tiles).get(0));
        preferences.requireView().findViewById(R.id.homescreen_settings_reset).performClick();
        List<String> labels = new ArrayList<>();
        // The default order is the declaration order of OrderableHomescreenTile.values(), with
        // each tile's label resolved.
        for (OrderableHomescreenTile tile : OrderableHomescreenTile.values()) labels.add(app.getString(tile.getLabel()));
        // The list is polled because it reorders after the reset tap.
        assertTrue(host.settle(5_000, () -> texts(tiles).equals(labels)));
    }

    @Test
    public void privacyCardOfSavedPlacesOpensThePlacesAndTheSettings() throws Exception {
        UserPreferences.Companion.getInstance(app).saveForecastLocations(Collections.singletonList(
                new ForecastLocation.Plz(MetadataDatabaseProvider.get(app).getMatchingPlz("8001"))));
        // With one saved place, the privacy card names it.
        View card = card(PrivacyItem.class, item -> true);
        assertTrue(texts(card).toString(), texts(card).contains("Zürich"));
        // The first button opens the saved places, and back returns to the home.
        card.findViewById(R.id.home_card_button).performClick();
        assertOpens(LocationsSettingsFragment.class);
        back();
        // The second button opens the settings.
        card(PrivacyItem.class, item -> true).findViewById(R.id.home_card_second_button).performClick();
        assertOpens(SettingsFragment.class);
    }

    @Test
    public void guideOnTheInfoScreenFromTheSettingsOpensTheIntroductionAndBackReturns() throws Exception {
        // Goes from the home to the settings, then through the footer to the Info screen, then
        // through its guide button to the introduction.
        card(PrivacyItem.class, item -> true).findViewById(R.id.home_card_second_button).performClick();
        assertOpens(SettingsFragment.class).getBinding().footerView.performClick();
        assertOpens(ImprintFragment.class).getBinding().guideDialogButton.performClick();
        assertOpens(OnboardingFragment.class);
        back();
        // After back, the introduction's pager_frame is gone and the Info screen's guide button is
        // shown again.
        assertTrue("back returns to the Info screen", host.settle(5_000, () -> host.activity.findViewById(R.id.pager_frame) == null
                && host.activity.findViewById(R.id.imprint_guide_dialog_button) != null));
    }
}
