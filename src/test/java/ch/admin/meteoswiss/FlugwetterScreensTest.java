/*
 * Drives the aviation screens on locally served files. serve copies five resources into a fresh
 * temp directory, starts the backend on it and makes the aviation tile visible on the home.
 * tapOverviewTile marks the subscription as bought and starts the app through AppHost. It waits
 * for the home's aviation card, taps it, waits for the overview and taps one of its tiles. shown
 * searches the whole fragment tree, and opens polls it until a screen appears. unbuy clears the
 * purchase after each test, so the next test starts unpaid.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ch.admin.meteoswiss.flugwetter.FlugwetterCrossSectionsListFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterGaforFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BillingManager;
import unnamed.BindingRecyclerAdapter;
import unnamed.FlugwetterGaforDetailHostFragment;
import unnamed.FlugwetterItem;
import unnamed.TabHostFragment3;
import unnamed.UserPreferences;

/**
 * The aviation screens behind the overview's tiles (home card, purchase set by the test's own call
 * on the billing stand-in, overview), on the backend stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class FlugwetterScreensTest {
    /**
     * The test's application, passed to the preferences and billing singletons and used for string
     * lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by tapOverviewTile; shown and opens need it and fail with a NullPointerException if it
     * was never set.
     */
    private AppHost host;

    /**
     * Runs before each test, so each test gets its own directory and backend start.
     */
    @Before
    public void serve() throws Exception {
        // The relative paths below are kept under this directory, so the backend serves each file
        // at the same path.
        File data = Files.createTempDirectory("aviation").toFile();
        for (String path : new String[]{"v1/metartaf/metar_overview.json", "v1/gafor/gafor_overview.json", "v1/other_warnings_en.json",
                "v1/gafor/gafor_routes.json", "v1/gafor/crosssection_10_1.png"}) {
            File file = new File(data, path);
            // Nested paths need their parent directories before Files.copy can write the file.
            file.getParentFile().mkdirs();
            Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        }
        AppHost.startBackend(data);
        // Without this call the home has no aviation card to tap.
        UserPreferences.Companion.getInstance(app).showHomescreenTile(OrderableHomescreenTile.FLUGWETTER);
    }

    /**
     * Resets the purchase flag that tapOverviewTile set.
     */
    @After
    public void unbuy() {
        billing().setPurchased(app.getString(R.string.product_id_flugwetter_subscription), false);
    }

    /**
     * The cast narrows the instance that the companion returns to the BillingManager that has
     * setPurchased.
     */
    private BillingManager billing() {
        return (BillingManager) BillingManager.Companion.getInstance(app);
    }

    /** Buys the aviation weather, taps the home's aviation card, then the overview's tile [tile]. */
    private void tapOverviewTile(int tile) throws Exception {
        // The purchase is set before AppHost starts, so the app sees an active subscription from
        // its first screen.
        billing().setPurchased(app.getString(R.string.product_id_flugwetter_subscription), true);
        host = new AppHost(null);
        View[] card = new View[1];
        // The lambda is re-run until it returns true or 20 s pass; the one-element array carries
        // the found view out of it.
        assertTrue("the home shows the aviation card", host.settle(20_000, () -> {
            for (View view : host.views()) {
                // Only a RecyclerView with a BindingRecyclerAdapter counts as the home list.
                if (!(view instanceof RecyclerView) || !(((RecyclerView) view).getAdapter() instanceof BindingRecyclerAdapter)) continue;
                RecyclerView list = (RecyclerView) view;
                List<?> items = ((BindingRecyclerAdapter<?>) list.getAdapter()).items;
                for (int i = 0; i < items.size(); i++) {
                    if (!(items.get(i) instanceof FlugwetterItem)) continue;
                    // A row has a view holder only once it is laid out, so the list is scrolled to
                    // it first. A null holder leaves card empty, and settle tries again.
                    list.scrollToPosition(i);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    // If several rows are FlugwetterItems, the last one found wins.
                    if (holder != null) card[0] = holder.itemView;
                }
            }
            return card[0] != null;
        }));
        card[0].performClick();
        // When the tile id names a FrameLayout, the click goes to its first child instead of the
        // container.
        View view = opens(FlugwetterOverviewFragment.class).requireView().findViewById(tile);
        (view instanceof FrameLayout ? ((FrameLayout) view).getChildAt(0) : view).performClick();
    }

    /**
     * Does a breadth-first search: the list starts with the activity's manager and grows by the
     * child manager of each added fragment while it is walked. Fragments without a view are
     * skipped. The result is null when no fragment matches.
     */
    private <F extends Fragment> F shown(Class<F> screen) {
        List<FragmentManager> managers = new ArrayList<>();
        managers.add(((FragmentActivity) host.activity).getSupportFragmentManager());
        for (int i = 0; i < managers.size(); i++) {
            for (Fragment fragment : managers.get(i).getFragments()) {
                if (screen.isInstance(fragment) && fragment.getView() != null) return screen.cast(fragment);
                if (fragment.isAdded()) managers.add(fragment.getChildFragmentManager());
            }
        }
        return null;
    }

    /**
     * Polls shown for up to 10 s and then looks the screen up once more to return it; the failure
     * message names the screen class.
     */
    private <F extends Fragment> F opens(Class<F> screen) throws Exception {
        assertTrue(screen.getSimpleName() + " opens", host.settle(10_000, () -> shown(screen) != null));
        return shown(screen);
    }

    /** GAFOR tile: the host shows the GAFOR map; its second tab lists the routes with cross sections, and a route opens its cross-section image. */
    @Test
    public void theGaforHostsCrossSectionsOpenARoutesImage() throws Exception {
        // The GAFOR tile is the view with the id satellite_container.
        tapOverviewTile(R.id.satellite_container);
        TabHostFragment3 gafor = opens(TabHostFragment3.class);
        opens(FlugwetterGaforFragment.class);
        // Tab indices start at 0, so 1 is the second tab, the list of cross-section routes.
        gafor.getBinding().tabLayout.selectTab(1);
        RecyclerView routes = opens(FlugwetterCrossSectionsListFragment.class).requireView().findViewById(R.id.info_list);
        // Waits both for the served routes and for a bound first row, since the next steps read
        // and tap that row's view.
        assertTrue("the list shows the stand-in's routes", host.settle(10_000, () -> routes.getAdapter().getItemCount() > 0
                && routes.findViewHolderForAdapterPosition(0) != null));
        // The served gafor_routes.json gives exactly one route.
        assertEquals(1, routes.getAdapter().getItemCount());
        TextView route = routes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textview_title);
        assertEquals("10 Zurich - Bern", route.getText().toString());
        route.performClick();
        FlugwetterGaforDetailHostFragment detail = opens(FlugwetterGaforDetailHostFragment.class);
        // The image is polled until it holds a BitmapDrawable, which is decoded from the served
        // crosssection_10_1.png.
        assertTrue("the route's first cross section shows", host.settle(10_000, () -> detail.getView() != null
                && detail.getBinding().image.getDrawable() instanceof BitmapDrawable));
        assertNotNull(((BitmapDrawable) detail.getBinding().image.getDrawable()).getBitmap());
        // The detail shows its tab bar for the route's cross sections.
        assertEquals(View.VISIBLE, detail.getBinding().tabs.getVisibility());
    }
}
