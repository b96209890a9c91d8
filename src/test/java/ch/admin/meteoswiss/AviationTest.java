/*
 * Each test serves a fixed set of backend resources from a temporary directory, starts the app
 * from the launcher, taps the home's aviation card and goes on through the aviation screens. The
 * purchase flag is set on the shared BillingManager before the tap and cleared after every test,
 * because that singleton outlives the test. Screens are found by a breadth-first search over the
 * fragment managers in shown, and opens repeats that search under AppHost.settle until the screen
 * has a view. Each check on loaded data likewise polls the main looper until the data appears or
 * ten seconds pass.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import ch.admin.meteoswiss.flugwetter.AnimationSingleImageLayerRequestFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterAirportFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterCosmoHostFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterEmagramFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterLlswcEuropeFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterLlswcHostFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterPressureDifferenceFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterProtocolFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterRegthermFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterRegthermListFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterSatelliteFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterTrajectoryFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterTrajectoryListFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterWebcamsFragment;
import ch.admin.meteoswiss.flugwetter.StaticSingleImageLayerRequestFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterGaforFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterMetarFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterRadarHostFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterSigmetHostFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterTextForecastWebFragment;
import ch.admin.meteoswiss.shared.map.AnimationType;
import ch.admin.meteoswiss.shared.map.FlughafenSeenOverlay;
import ch.admin.meteoswiss.shared.map.FullscreenImageOverlay;
import ch.admin.meteoswiss.shared.map.FullscreenImageOverlayHandler;
import ch.admin.meteoswiss.shared.map.GaforOverlay;
import ch.admin.meteoswiss.shared.map.MetarData;
import ch.admin.meteoswiss.shared.map.MetarOverlay;
import ch.admin.meteoswiss.tabbar.Tabbar;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BillingManager;
import unnamed.BindingRecyclerAdapter;
import unnamed.FlugwetterItem;
import unnamed.UserPreferences;

/**
 * The aviation weather from the home's aviation card, behind the purchase check: unpaid, the
 * purchase dialog; bought (by the test's own call on the billing stand-in), the overview and its
 * products on the backend stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class AviationTest {
    /**
     * The application Robolectric created for this test; preferences, billing and string lookups
     * all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by tapAviationCard; shown and opens read it, so they only work after a card tap.
     */
    private AppHost host;

    @Before
    public void serve() throws Exception {
        File data = Files.createTempDirectory("aviation").toFile();
        // Each path is copied to the same relative path under the temporary directory; a resource
        // missing from the test classpath makes getResourceAsStream return null and the copy
        // throw, so setup fails before the test body runs.
        for (String path : new String[]{"v1/metartaf/metar_overview.json", "v1/2._Flugwetterprognose_Schweiz_en.json", "v1/gafor/gafor_overview.json", "v1/other_warnings_en.json",
                "v1/Low_Level_SWC_QGDB.pdf", "v1/EUROC.png", "v1/flugwetter_cosmo_overview.json", "v1/Emagramm-Messung-Payerne.png", "v1/qnhchart/animation_overview.json",
                "v1/regtherm/regtherm_amlikon.html", "v1/trajectories/bern/animation_overview.json", "v1/satellite_animation_overview.json", "v1/webcam_overview.json"}) {
            File file = new File(data, path);
            // Creates nested folders such as v1/metartaf, because the copy needs the parent to
            // exist.
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        // Started in @Before, so every AppHost created in the tests below talks to this backend.
        AppHost.startBackend(data);
        // The aviation tile, hidden at first, is taken off the hidden tiles.
        UserPreferences.Companion.getInstance(app).showHomescreenTile(OrderableHomescreenTile.FLUGWETTER);
    }

    /** The billing manager is a singleton that outlives each test's application: a purchase set by a test ends with it. */
    @After
    public void unbuy() {
        // Runs even after a failed test, so the next test starts unpaid unless it buys again.
        billing().setPurchased(app.getString(R.string.product_id_flugwetter_subscription), false);
    }

    private BillingManager billing() {
        return (BillingManager) BillingManager.Companion.getInstance(app);
    }

    /** Starts the app from the launcher and taps the home's aviation card. */
    private void tapAviationCard() throws Exception {
        host = new AppHost(null);
        View[] card = new View[1];
        // Waits up to 20 seconds, as the home's list fills only after its data arrives.
        assertTrue("the home shows the aviation card", host.settle(20_000, () -> {
            for (View view : host.views()) {
                // Only lists bound to a BindingRecyclerAdapter are searched; its items tell which
                // position holds the aviation card.
                if (!(view instanceof RecyclerView) || !(((RecyclerView) view).getAdapter() instanceof BindingRecyclerAdapter)) continue;
                RecyclerView list = (RecyclerView) view;
                List<?> items = ((BindingRecyclerAdapter<?>) list.getAdapter()).items;
                for (int i = 0; i < items.size(); i++) {
                    if (!(items.get(i) instanceof FlugwetterItem)) continue;
                    // Scrolls first because findViewHolderForAdapterPosition returns null for a
                    // position not yet laid out; a null holder is skipped, and a later settle
                    // pass, after the looper has run the layout, finds it.
                    list.scrollToPosition(i);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    // With several aviation items, the last one found is kept.
                    if (holder != null) card[0] = holder.itemView;
                }
            }
            return card[0] != null;
        }));
        // Reached only after the settle succeeded, so card[0] is non-null here.
        card[0].performClick();
    }

    /** The screen of type [screen] with its view, in the activity or inside one of its dialogs. */
    private <F extends Fragment> F shown(Class<F> screen) {
        // Breadth-first queue of fragment managers, starting with the activity's; child managers
        // are appended while it is walked.
        List<FragmentManager> managers = new ArrayList<>();
        managers.add(((FragmentActivity) host.activity).getSupportFragmentManager());
        // An index loop rather than an iterator, because the list grows during the walk and an
        // iterator over it would throw ConcurrentModificationException.
        for (int i = 0; i < managers.size(); i++) {
            for (Fragment fragment : managers.get(i).getFragments()) {
                // A match without a view, one not yet created or already destroyed, is passed over
                // so that callers can use requireView on the result; the first match in
                // breadth-first order wins.
                if (screen.isInstance(fragment) && fragment.getView() != null) return screen.cast(fragment);
                // Only added fragments are descended into, which reaches nested hosts such as
                // FlugwetterRadarHostFragment and their child screens.
                if (fragment.isAdded()) managers.add(fragment.getChildFragmentManager());
            }
        }
        // Null when no manager holds a matching fragment with a view; opens turns that into an
        // assertion failure.
        return null;
    }

    private <F extends Fragment> F opens(Class<F> screen) throws Exception {
        // The settle closure only reports success; the fragment is then looked up again, with no
        // looper run in between to change the answer.
        assertTrue(screen.getSimpleName() + " opens", host.settle(10_000, () -> shown(screen) != null));
        return shown(screen);
    }

    @Test
    public void unpaidTheAviationCardOffersThePurchase() throws Exception {
        tapAviationCard();
        // Without the purchase flag, the card tap is expected to show the purchase screen and no
        // overview.
        opens(FlugwetterPurchaseFragment.class);
        assertNull(shown(FlugwetterOverviewFragment.class));
    }

    /** Buys the aviation weather (the test's own call on the billing stand-in) and taps the tile [tile] of the overview that the home's card opens. */
    private void tapOverviewTile(int tile) throws Exception {
        // Set before the card tap, since the tap is where the purchase check would see it.
        billing().setPurchased(app.getString(R.string.product_id_flugwetter_subscription), true);
        tapAviationCard();
        // opens has already made sure the view exists, so requireView does not throw here.
        View view = opens(FlugwetterOverviewFragment.class).requireView().findViewById(tile);
        // a card stands in its container
        (view instanceof FrameLayout ? ((FrameLayout) view).getChildAt(0) : view).performClick();
    }

    @Test
    public void boughtTheAviationCardOpensTheOverviewAndItsMetarMap() throws Exception {
        // The tile in force_container opens the METAR map.
        tapOverviewTile(R.id.force_container);
        FlugwetterMetarFragment metar = opens(FlugwetterMetarFragment.class);
        List<String> codes = new ArrayList<>();
        assertTrue("the METAR map shows the stand-in's airports", host.settle(10_000, () -> {
            codes.clear();
            // overlayHandler stays null until the map is set up, and codes is cleared on each pass
            // so repeated polls do not pile up entries.
            if (metar.overlayHandler != null) for (MetarData airport : ((MetarOverlay) metar.overlayHandler).getData()) codes.add(airport.getCode());
            return !codes.isEmpty();
        }));
        // Airport codes in the order the served METAR overview lists them.
        assertEquals(List.of("LSZH", "LSGG"), codes);
    }

    @Test
    public void theOverviewOpensTheTextForecast() throws Exception {
        tapOverviewTile(R.id.weather_forecast_layout);
        WebView page = opens(FlugwetterTextForecastWebFragment.class).findViewByType(WebView.class);
        // Polls the shadow WebView's last loadDataWithBaseURL call until its HTML holds text from
        // the served forecast.
        assertTrue("the page shows the stand-in's forecast", host.settle(10_000, () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("VFR conditions in the Plateau.")));
    }

    @Test
    public void theOverviewsGaforCardOpensTheGaforMap() throws Exception {
        tapOverviewTile(R.id.satellite_container);
        FlugwetterGaforFragment gafor = opens(FlugwetterGaforFragment.class);
        assertTrue("the GAFOR map shows the stand-in's routes", host.settle(10_000, () -> gafor.overlayHandler != null
                && !((GaforOverlay) gafor.overlayHandler).getData().isEmpty()));
        // Route id of the first entry in the served GAFOR overview.
        assertEquals("10", ((GaforOverlay) gafor.overlayHandler).getData().get(0).getRouteId());
    }

    @Test
    public void theOverviewOpensThePrecipitationRadar() throws Exception {
        tapOverviewTile(R.id.precipitation_layout);
        // The radar host's first child fragment is expected to be the precipitation animation,
        // checked without waiting for its data.
        assertTrue(opens(FlugwetterRadarHostFragment.class).getChildFragmentManager().getFragments().get(0) instanceof LegacyAnimationPrecipitationFragment);
    }

    @Test
    public void theOverviewsSigmetTileOpensTheAirportWarningsMap() throws Exception {
        tapOverviewTile(R.id.other_warnings_layout);
        opens(FlugwetterSigmetHostFragment.class);
        FlugwetterAirportFragment airports = opens(FlugwetterAirportFragment.class);
        assertTrue("the airport map shows the stand-in's warnings", host.settle(10_000, () -> airports.overlayHandler != null
                && ((FlughafenSeenOverlay) airports.overlayHandler).getData() != null));
        // Warning text listed under airport key 1002 in the served warnings file.
        assertEquals("Strong wind at the airport", ((FlughafenSeenOverlay) airports.overlayHandler).getData().getAirport().get("1002").get(0).getText());
    }

    /** The animation [screen] shows once its overview file from the stand-in has come. */
    private void animates(LegacyAnimationBaseFragment<?> screen) throws Exception {
        // sectionData is non-null only after the animation overview has loaded, and that alone
        // counts as shown.
        assertTrue(screen.getClass().getSimpleName() + " shows the stand-in's animation", host.settle(10_000, () -> screen.sectionData != null));
    }

    /** The full-screen image of [screen] shows once the stand-in's image has come. */
    private void showsImage(Fragment screen, Supplier<FullscreenImageOverlayHandler> overlay) throws Exception {
        // The supplier is read on every poll because the overlay field is assigned later; a value
        // taken once at call time would stay null.
        assertTrue(screen.getClass().getSimpleName() + " shows the stand-in's image", host.settle(10_000, () -> overlay.get() != null && ((FullscreenImageOverlay) overlay.get()).getImage() != null));
    }

    @Test
    public void theOverviewOpensTheLlswcChartsAndEurope() throws Exception {
        tapOverviewTile(R.id.metar_layout);
        FlugwetterLlswcHostFragment llswc = opens(FlugwetterLlswcHostFragment.class);
        PdfFragment pdf = opens(PdfFragment.class);
        // The served LLSWC PDF has one page, so a page count of 1 means it has been loaded.
        assertTrue("the chart shows the stand-in's PDF", host.settle(10_000, () -> pdf.requireView().<PDFView>findViewById(R.id.pdfView).getPageCount() == 1));
        // Tab index 3 switches the LLSWC host to the Europe chart.
        llswc.findViewByType(Tabbar.class).selectTab(3);
        FlugwetterLlswcEuropeFragment europe = opens(FlugwetterLlswcEuropeFragment.class);
        showsImage(europe, () -> europe.overlayHandler);
    }

    @Test
    public void theOverviewsWindCardOpensTheCosmoAnimation() throws Exception {
        tapOverviewTile(R.id.gafor_container);
        opens(FlugwetterCosmoHostFragment.class);
        animates(opens(AnimationWindWithFlightLevelsFragment.class));
    }

    /** A tap on the COSMO wind's 5000 ft tab goes through WindLevelTabListener: the subtitle and the active layer follow it, away from the gusts. */
    @Test
    public void theCosmoWindsFlightLevelTabSwitchesTheLayer() throws Exception {
        tapOverviewTile(R.id.gafor_container);
        opens(FlugwetterCosmoHostFragment.class);
        AnimationWindWithFlightLevelsFragment wind = opens(AnimationWindWithFlightLevelsFragment.class);
        animates(wind);
        V3Toolbar toolbar = MapControllerHelper.createToolbarHolder(wind).toolbar;
        // Waits until the subtitle shows the gust layer, the start state that the tab click moves
        // away from.
        assertTrue("the gusts at first", host.settle(10_000, () -> app.getString(R.string.animationen_cat_wind_gust).equals(toolbar.getSubTitleDynamic())));
        // No settle follows the click: the subtitle and activeTypes are asserted at once, so they
        // must change within the click handling itself.
        wind.tabbar.findViewById(5).performClick();
        assertEquals(app.getString(R.string.animationen_cat_wind_5000ft), toolbar.getSubTitleDynamic());
        // Exactly one active type remains after the switch, and the gust type is no longer in the
        // set.
        assertEquals(Set.of(AnimationType.WIND_5000FT), wind.activeTypes);
    }

    @Test
    public void theOverviewOpensTheEmagram() throws Exception {
        tapOverviewTile(R.id.thunderstorm_layout);
        opens(FlugwetterEmagramFragment.class);
        // The emagram host shows its image through a StaticSingleImageLayerRequestFragment child.
        StaticSingleImageLayerRequestFragment image = opens(StaticSingleImageLayerRequestFragment.class);
        showsImage(image, () -> image.imageOverlay);
    }

    @Test
    public void theOverviewOpensThePressureDifferenceLayers() throws Exception {
        tapOverviewTile(R.id.flugabfertigung_container);
        opens(FlugwetterPressureDifferenceFragment.class);
        animates(opens(AnimationSingleImageLayerRequestFragment.class));
    }

    /** Taps the first row of the list on [screen]. */
    private void tapFirstRow(Fragment screen) throws Exception {
        // Cast to the app's own Fragment base for findViewByType, so screen must be one of those.
        RecyclerView list = ((ch.admin.meteoswiss.app.Fragment) screen).findViewByType(RecyclerView.class);
        // The first row exists only once the list's data has arrived and been laid out.
        assertTrue("the list has rows", host.settle(10_000, () -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void theOverviewOpensTheRegthermSoundings() throws Exception {
        tapOverviewTile(R.id.flugplatzdaten_layout);
        // The first row is expected to lead to Amlikon, whose served sounding page is checked
        // below.
        tapFirstRow(opens(FlugwetterRegthermListFragment.class));
        WebView page = opens(FlugwetterRegthermFragment.class).findViewByType(WebView.class);
        assertTrue("the page shows the stand-in's Amlikon sounding", host.settle(10_000, () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Thermals at Amlikon")));
    }

    @Test
    public void theOverviewOpensTheTrajectories() throws Exception {
        tapOverviewTile(R.id.sigma_layout);
        tapFirstRow(opens(FlugwetterTrajectoryListFragment.class));
        opens(FlugwetterTrajectoryFragment.class);
        animates(opens(AnimationSingleImageLayerRequestFragment.class));
    }

    @Test
    public void theRadarHostOpensTheSatellite() throws Exception {
        tapOverviewTile(R.id.precipitation_layout);
        // Tab index 2 of the radar host opens the satellite animation.
        opens(FlugwetterRadarHostFragment.class).findViewByType(Tabbar.class).selectTab(2);
        animates(opens(FlugwetterSatelliteFragment.class));
    }

    @Test
    public void theOverviewOpensTheWebcams() throws Exception {
        tapOverviewTile(R.id.webcam_container);
        FlugwetterWebcamsFragment webcams = opens(FlugwetterWebcamsFragment.class);
        // The webcam layer is null-checked before its stations, since it exists only once the map
        // has been set up.
        assertTrue("the map shows the stand-in's webcams", host.settle(10_000, () -> webcams.webcamLayer != null && !webcams.webcamLayer.stations.isEmpty()));
    }

    @Test
    public void theOverviewsInfoActionOpensTheProtocolOfViewedProducts() throws Exception {
        // Buys as tapOverviewTile does, but the overview's toolbar action is tapped instead of a
        // tile.
        billing().setPurchased(app.getString(R.string.product_id_flugwetter_subscription), true);
        tapAviationCard();
        // the toolbar's first action is the protocol's (setupToolbar), the second the info page's
        View action = ((ViewGroup) opens(FlugwetterOverviewFragment.class).toolbar.toolbar.findViewById(R.id.toolbar_container)).getChildAt(0);
        // The click goes to the ImageView inside the action view, found by the static
        // findViewByType over that view.
        ch.admin.meteoswiss.app.Fragment.findViewByType(ImageView.class, action).performClick();
        RecyclerView list = opens(FlugwetterProtocolFragment.class).findViewByType(RecyclerView.class);
        // More than one item is required before the protocol counts as listing the overview.
        assertTrue("the protocol lists the overview", host.settle(10_000, () -> list.getAdapter().getItemCount() > 1));
    }
}
