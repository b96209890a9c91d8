/*
 * Hosts the app's single screen: a map frame, a controller frame and, on tablets, a sidebar
 * drawer. Its static helpers let fragments swap the controller fragment with animations and back
 * stack rules that differ between tablet and phone layouts. They also set up the shared toolbar,
 * whose saved states are popped as the back stack shrinks. Back navigation is held off while an
 * animation is running. Deep links with the meteoswiss scheme turn into sequences of those helper
 * calls. On start it checks database info, push registration failures and location settings.
 */
package ch.admin.meteoswiss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ch.admin.meteoswiss.home.view.HomescreenLayout;
import ch.admin.meteoswiss.push.gps.BackgroundLocationJobServiceStarter;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType;
import ch.admin.meteoswiss.shared.map.DbInfo;
import ch.admin.meteoswiss.shared.map.FavoriteLocation;
import ch.admin.meteoswiss.toolbar.DrawerController;
import ch.admin.meteoswiss.toolbar.MetToolbar;
import ch.admin.meteoswiss.view.FourWayDrawerLayout;
import ch.admin.meteoswiss.view.map.MapView;

import base.BaseActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import data.AppSettings;
import unnamed.MetadataDatabaseProvider;
import data.GpsPushSettings;

import features.LocationFeatures;

import forecast.LocalForecastFragment;

import java.util.UUID;

import network.JsonRequest;

import permissions.PermissionRequest;

import push.PushPermissions;
import push.PushRegistrationController;

import screens.AirQualityFragment;
import screens.AnimationsFragment;
import screens.CurrentWeatherFragment;
import screens.DangerRegionFragment;
import screens.DangersFragment;
import screens.HealthFragment;
import screens.LocationSettingsFragment;
import screens.PollenFragment;
import screens.UvFragment;
import screens.WeatherReportFragment;
import screens.WeeklyForecastFragment;

import unnamed.UrlRequest;

import tasks.RequestTask;

import tiles.TileFragment;

import toolbars.DetailToolbar;
import toolbars.HomeToolbar;
import toolbars.InputToolbar;

import util.AnimationListenerAdapter;
import util.FragmentUtils;
import util.LayoutUtils;
import util.LocationUtils;

/**
 * Main activity of the application. Handles back presses, drawer and toolbars.
 * Helps other fragments to set up the toolbar and drawer and handle back presses.
 */
public class MainActivity extends BaseActivity {
    /**
     * Shared by every instance. While true, the show helpers pass 0 instead of an enter or exit
     * animation, so screens stacked in one go appear without animating.
     */
    public static boolean inTransition = false;

    public MetToolbar toolbar;
    public FourWayDrawerLayout drawerLayout;

    /**
     * Created only in setupDrawer's wide layout branch and null otherwise; a0 hands it to the map
     * fragment so the map's left bounds follow the sidebar.
     */
    public SidebarPaddingListener sidebarListener;

    public final int defaultGravity = Gravity.LEFT;

    /**
     * Back stack entry count seen at the last change, used to work out how many toolbar states to
     * pop; it is reset after a state restore.
     */
    public int lastBackStackSize = 0;

    /**
     * Main-looper handler shared with listenAnimation. Its pending callbacks are cleared in bulk
     * whenever an animation starts.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while a watched animation runs. onBackPressed and popBackStackSafely do nothing while
     * it is set.
     */
    public boolean suppressBack = false;

    /**
     * Created in the constructor from this activity; needsPushRegistration asks it whether
     * permission is granted and makes it request it.
     */
    public final PermissionRequest pushHelper;

    public MainActivity() {
        pushHelper = PushPermissions.create(this);
    }

    public HomescreenLayout.TileChangeListener homescreenListener = new HomescreenLayout.TileChangeListener() {
        @Override
        public void onTileChanged(HomescreenTileType homescreenTileType, long tileId) {
            // Reacts only to the PLZ_FAVORITE tile with id 0; every other tile change is ignored.
            if (homescreenTileType != HomescreenTileType.PLZ_FAVORITE || tileId != 0) {
                return;
            }

            // Triggers push registration again so the changed favorite is registered with the push
            // controller.
            PushRegistrationController.getInstance(MainActivity.this).register(getContext());
        }
    };


    // Statics for fragment calls

    public static void beginTransition() {
        // The posted runnable goes to the current thread's looper, so endTransition runs only
        // after the caller's current message is done. Every transaction built before then gets no
        // enter or exit animation.
        inTransition = true;
        new Handler().post(new Runnable() { @Override public void run() { endTransition(); } });
    }

    public static void endTransition() {
        inTransition = false;
    }



    public static void showDefaultTabletFragment2(FragmentActivity activity) {

        // Does nothing on phone layouts, where there is no separate default detail pane.
        if(!LayoutUtils.isTablet(activity)) {
            return;
        }

        if (!(activity instanceof MainActivity)) {
            Log.e("MainActivity", "showDefaultTabletFragment() with a bad Activity.");
            return;
        }

        // Clears the back stack first, so the default detail tile becomes the only controller
        // content and back cannot reach earlier screens.
        FragmentUtils.clearBackStack(activity.getSupportFragmentManager());

        FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.main_frame_controller, TileFragment.newDetailInstance(AppSettings.get(activity)
                .getTabletDefaultDetailTile()));
        trans.commit();
    }

    /**
     * Phone: animated push onto the back stack. Tablet: the back stack is cleared and the fragment
     * replaces the controller content with no back entry.
     */
    public static void showMapFragment(FragmentActivity activity, Fragment fragment) {
        showMapControllerFragment2(activity, fragment, false, false);
    }

    /**
     * Like showMapFragment, but on phones it uses the homescreen slide animations.
     */
    public static void showMapFragmentFromHome(FragmentActivity activity, Fragment fragment) {
        showMapControllerFragment2(activity, fragment, false, true);
    }

    /**
     * Only differs from showMapFragment on tablets, where withBackStack keeps the existing stack
     * and adds a back entry.
     */
    public static void showMapFragmentWithBack(FragmentActivity activity, Fragment fragment, boolean withBackStack) {
        showMapControllerFragment2(activity, fragment, withBackStack, false);
    }

    /**
     * Needs a MainActivity host; any other activity is logged and ignored. The toolbar is told
     * about the coming change before the transaction is built.
     */
    public static void showMapControllerFragment2(FragmentActivity activity, Fragment fragment, boolean withBackStack, boolean fromHome) {

        if (!(activity instanceof MainActivity)) {
            Log.e("MainActivity", "showMapControllerFragment() with a bad Activity.");
            return;
        }

        ((MainActivity) activity).toolbar.prepareForFragmentChange();

        FragmentManager mgr = activity.getSupportFragmentManager();
        // A fresh UUID is both the fragment tag and the back stack entry name, so two calls never
        // share a tag.
        String fragTag = UUID.randomUUID().toString();

        boolean isTabletLayout = LayoutUtils.isTablet(activity);

        if (isTabletLayout) {
            // On tablets, without withBackStack the stack is cleared first, so this fragment
            // becomes the new root of the controller frame.
            if (!withBackStack) {
                FragmentUtils.clearBackStack(mgr);
            }
            FragmentTransaction trans = mgr.beginTransaction();

            // With inTransition set, the enter and exit animations become 0; the pop animations
            // stay because they only play later, when going back.
            trans.setCustomAnimations(inTransition ? 0 : R.anim.fragment_map_screen_in, inTransition ? 0 : R.anim.fragment_nonmap_screen_out, R.anim.fragment_nonmap_screen_in, R.anim.fragment_map_screen_out);
            trans.replace(R.id.main_frame_controller, fragment, fragTag);
            if (withBackStack) {
                trans.addToBackStack(fragTag);
            }

            trans.commit();

        } else { // Phone version without the panel.

            FragmentTransaction trans = mgr.beginTransaction();

            // The enter animation is always 0 here: the new fragment appears at once while the
            // homescreen animates out beneath it.
            if (fromHome) {
                // draw onTop of homescreen, homescreen slides in by returning.
                trans.setCustomAnimations(0, inTransition ? 0 : R.anim.fragment_homescreen_out, R.anim.fragment_homescreen_in, R.anim.fragment_pop_to_homescreen);
            } else {
                trans.setCustomAnimations(inTransition ? 0 : R.anim.fragment_map_screen_in, inTransition ? 0 : R.anim.fragment_nonmap_screen_out, R.anim.fragment_nonmap_screen_in, R.anim.fragment_map_screen_out);
            }

            // Phones always get a back entry, whatever withBackStack says, so back returns to the
            // previous screen.
            trans.replace(R.id.main_frame_controller, fragment, fragTag).addToBackStack(fragTag).commit();
        }
    }



    /**
     * Plain entry point: no extra back entry on tablets, the current fragment is replaced, and the
     * normal non-map animations are used.
     */
    public static void showNonMapFragment2(FragmentActivity activity, Fragment fragment) {
        showNonMapFragmentOptions(activity, fragment, false, false);
    }

    public static void showNonMapFragmentWithBack(FragmentActivity activity, Fragment fragment, boolean withBackStack) {
        showNonMapFragmentOptions(activity, fragment, withBackStack, false);
    }

    /**
     * Same as showNonMapFragmentWithOptions with directlyToHomescreen false.
     */
    public static void showNonMapFragmentOptions(FragmentActivity activity, Fragment fragment, boolean withBackStack, boolean replaceExisting) {
        showNonMapFragmentWithOptions(activity, fragment, withBackStack, replaceExisting, false);
    }

    public static void showNonMapFragmentWithOptions(FragmentActivity activity, Fragment fragment, boolean withBackStack, boolean replaceExisting, boolean directlyToHomescreen) {
        // Each of these wrappers makes a new UUID tag; only showNonMapFragmentTagged lets the
        // caller choose the tag.
        String fragTag = UUID.randomUUID().toString();

        showNonMapFragmentInternal(activity, fragment, fragTag, withBackStack, replaceExisting, directlyToHomescreen);
    }

    /**
     * Uses the homescreen animations on phones. On tablets it clears the back stack like the other
     * non-map calls without a back entry.
     */
    public static void showNonMapFragmentToHomescreen(FragmentActivity activity, Fragment fragment) {
        String fragTag = UUID.randomUUID().toString();

        showNonMapFragmentInternal(activity, fragment, fragTag, false, false, true);
    }

    /**
     * A caller-chosen tag lets the fragment be looked up later by tag; with duplicate tags, a tag
     * lookup can only return one of them.
     */
    public static void showNonMapFragmentTagged(FragmentActivity activity, Fragment fragment, String fragmentTag, boolean withBackStack) {
        showNonMapFragmentInternal(activity, fragment, fragmentTag, withBackStack, false, false);
    }


    /**
     * Mirrors showMapControllerFragment2 but with the non-map enter and exit animations, and with
     * an option to add instead of replace.
     */
    public static void showNonMapFragmentInternal(FragmentActivity activity, Fragment fragment, String fragTag, boolean withBackStack, boolean replaceExisting, boolean directlyToHomescreen) {

        if (!(activity instanceof MainActivity)) {
            Log.e("MainActivity", "showNonMapFragment() with a bad Activity.");
            return;
        }

        ((MainActivity) activity).toolbar.prepareForFragmentChange();
        FragmentManager mgr = activity.getSupportFragmentManager();

        boolean isTabletLayout = LayoutUtils.isTablet(activity);

        if (isTabletLayout) {
            if (!withBackStack) {
                FragmentUtils.clearBackStack(mgr);
            }
            FragmentTransaction trans = mgr.beginTransaction();

            trans.setCustomAnimations(inTransition ? 0 : R.anim.fragment_nonmap_screen_in, inTransition ? 0 : R.anim.fragment_map_screen_out, R.anim.fragment_map_screen_in, R.anim.fragment_nonmap_screen_out);

            // When replaceExisting is true the new fragment is added on top, and the current
            // fragment stays in the container underneath; otherwise it is replaced.
            if (replaceExisting) {
                trans.add(R.id.main_frame_controller, fragment, fragTag);
            } else {
                trans.replace(R.id.main_frame_controller, fragment, fragTag);
            }

            if (withBackStack) {
                trans.addToBackStack(fragTag);
            }

            trans.commit();

        } else { // Phone version without the panel.

            FragmentTransaction trans = mgr.beginTransaction();

            // Chosen for showNonMapFragmentToHomescreen and for callers that pass
            // directlyToHomescreen; the enter animation is always 0.
            if (directlyToHomescreen) {
                // draw onTop of homescreen, homescreen slides in by returning.
                trans.setCustomAnimations(0, inTransition ? 0 : R.anim.fragment_homescreen_out, R.anim.fragment_homescreen_in, R.anim.fragment_pop_to_homescreen);
            } else {
                trans.setCustomAnimations(inTransition ? 0 : R.anim.fragment_nonmap_screen_in_with_scale, inTransition ? 0 : R.anim.fragment_map_screen_out, R.anim.fragment_map_screen_in, R.anim.fragment_nonmap_screen_out_with_scale);
            }

            if (replaceExisting) {
                trans.add(R.id.main_frame_controller, fragment, fragTag);
            } else {
                trans.replace(R.id.main_frame_controller, fragment, fragTag);
            }
            // Phones always add a back entry. commitAllowingStateLoss does not throw after the
            // activity state is saved, as commit would on the tablet path.
            trans.addToBackStack(fragTag).commitAllowingStateLoss();
        }
    }



    /**
     * Back-button runnable for the toolbar, routed through popBackStackSafely so it respects the
     * animation lock.
     */
    public static Runnable backClickAction(final FragmentActivity activity) {
        return new Runnable() {
            @Override
            public void run() {
                popBackStackSafely(activity);
            }
        };
    }

    public static void popBackStackSafely(FragmentActivity activity) {
        // Only a MainActivity host can hold suppressBack; for any other activity the pop always
        // runs.
        if (activity instanceof  MainActivity) {
            if (((MainActivity)activity).suppressBack) {
                return;
            }
        }

        // popBackStack is asynchronous, so the pop happens on a later pass of the fragment
        // manager, not within this call.
        activity.getSupportFragmentManager().popBackStack();


    }

    /**
     * Runs once, posted from onCreate on a fresh start: it starts the push controller and the
     * background location job, then maybe checks location providers.
     */
    private void startLocationChecks() {
        PushRegistrationController.getInstance(this).start(getContext());

        BackgroundLocationJobServiceStarter.start(this);

        // The location-provider dialog is only considered when needsPushRegistration returns true,
        // that is, when no permission request was just issued.
        if (needsPushRegistration()) {
            checkLocationSettings();
        }
    }

    /**
     * The bound makes the fragment be both the caller and the listener, so a fragment can register
     * itself in one call.
     */
    public static <F extends Fragment & MapFragment.MapViewListener> void attachMapListener(F fragment) {
        attachMapListenerTo(fragment, fragment);
    }

    /**
     * Throws IllegalStateException when I() gives anything but a MainActivity, and setMapListener
     * throws if no map fragment is present.
     */
    public static void attachMapListenerTo(Fragment fragment, MapFragment.MapViewListener other) {
        FragmentActivity activity = fragment.I();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setMapListener(other);
        } else {
            throw new IllegalStateException("MainActivity not found");
        }
    }

    /**
     * The tablet check guards the cast and the drawer access, since setupDrawer only runs on
     * tablets and drawerLayout stays null on phones.
     */
    public static void lockDrawerOf(Activity activity, boolean enable) {
        if (LayoutUtils.isTablet(activity)) {
            ((MainActivity) activity).lockDrawer(enable);
        }
    }

    /**
     * Tablets can also count as phone layout when the layout is not wide; wide layout, not device
     * type, decides this.
     */
    public static boolean isPhoneLayout(Context c) {
        return !LayoutUtils.isWideLayout(c);
    }

    /**
     * Only a tablet in narrow layout hides its drawer; in a wide layout the sidebar stays shown.
     */
    public static void hideDrawerOf(Activity activity) {
        if (LayoutUtils.isTablet(activity) && isPhoneLayout(activity)) {
            ((MainActivity) activity).hideDrawer();
        }
    }

    /**
     * Creates, sets up, and returns the toolbar for a specific detail fragment.
     *
     * @param fragment the fragment to which the toolbar will be attached.
     * @return the toolbar to control it with the fragment.
     */
    public static DetailToolbar setupDetailToolbar(Fragment fragment) {
        // Casts I() straight to MainActivity, so a fragment hosted elsewhere fails with
        // ClassCastException. Title, subtitles, info and action are cleared on every call.
        MainActivity activity = (MainActivity) fragment.I();
        MetToolbar toolbar = (MetToolbar)activity.findViewById(R.id.main_toolbar);
        toolbar.setDisplayState(MetToolbar.DisplayState.DETAIL);
        toolbar.setTitle("");
        toolbar.setSubtitleStatic("");
        toolbar.setSubtitleDynamic("");
        toolbar.setInfo((String) null);
        toolbar.setAction(0, null);
        toolbar.updateActions();

        // While the toolbar state is locked, the back, settings and info listeners and the
        // navigation stay as they were.
        if (!toolbar.isStateLocked()) {
            toolbar.setOnBackClickListener(backClickAction(activity));
            toolbar.setSettingsClickListener(null);
            toolbar.setInfoClickListener(null);
            toolbar.updateNavigation();
        }

        return toolbar;
    }

    /**
     * @return the detail toolbar to control it with the fragment.
     * @throws IllegalStateException if the toolbar is not in detail state.
     */
    public static DetailToolbar getDetailToolbar(Fragment fragment) {
        Activity activity = fragment.I();
        MetToolbar toolbar = (MetToolbar)activity.findViewById(R.id.main_toolbar);
        // A locked toolbar is returned even when its display state is not DETAIL.
        if (toolbar.isStateLocked() || toolbar.getDisplayState() == MetToolbar.DisplayState.DETAIL) {
            return toolbar;
        } else {
            throw new IllegalStateException("The toolbar is not in 'detail' state");
        }
    }

    /**
     * Creates, sets up, and returns the toolbar for a specific input fragment.
     *
     * @param fragment the fragment to which the toolbar will be attached.
     * @return the toolbar to control it with the fragment.
     */
    public static InputToolbar setupInputToolbar(Fragment fragment) {
        // Clears the text listener before resetting the text, so the reset does not reach the
        // previous fragment's listener.
        FragmentActivity activity = fragment.I();
        MetToolbar toolbar = (MetToolbar)activity.findViewById(R.id.main_toolbar);
        toolbar.setDisplayState(MetToolbar.DisplayState.INPUT);
        toolbar.setOnTextChangedListener(null);
        toolbar.setHint("");
        toolbar.setInputText("");
        toolbar.setInputAction(0, 0, null);

        // Unlike setupDetailToolbar, updateActions runs here only when the state is unlocked.
        if (!toolbar.isStateLocked()) {
            toolbar.setOnBackClickListener(backClickAction(activity));
            toolbar.setSettingsClickListener(null);
            toolbar.setInfoClickListener(null);
            toolbar.updateNavigation();
            toolbar.updateActions();
        }

        return toolbar;
    }

    /**
     * Creates, sets up, and returns the toolbar for the home fragment.
     *
     * @param fragment the fragment to which the toolbar will be attached.
     * @return the toolbar to control it with the fragment.
     */
    public static HomeToolbar setupHomeToolbar(Fragment fragment) {
        // updateNavigation runs before the lock check, so it happens even while the toolbar state
        // is locked.
        final MetToolbar toolbar = (MetToolbar)fragment.I().findViewById(R.id.main_toolbar);
        toolbar.setDisplayState(MetToolbar.DisplayState.HOME);
        toolbar.updateNavigation();

        if (!toolbar.isStateLocked()) {
            toolbar.setOnBackClickListener(null);
            toolbar.setInfo((String) null);
            toolbar.updateActions();
        }

        return toolbar;
    }

    /**
     * Casts without a check; a host that is not MainActivity throws ClassCastException.
     */
    public static void runAnimation(FragmentActivity activity, Animation animation) {
        ((MainActivity) activity).listenAnimation(animation);
    }

    public void listenAnimation(Animation animation) {
        // The flag has to cover the start offset as well as the duration; for example, a 300 ms
        // animation with a 100 ms offset is held for 400 ms.
        final long endMillis = animation.getDuration() + animation.getStartOffset();

        animation.setAnimationListener(new AnimationListenerAdapter() {

            private void clearAnimating() {
                setAnimating(MainActivity.this, false);
            }

            @Override
            public void onAnimationStart(Animation anim) {
                // Removes every pending callback on the shared handler, including the timer of an
                // earlier animation, so an older timer cannot clear the flag while this animation
                // runs.
                getHandler(MainActivity.this).removeCallbacksAndMessages(null);
                setAnimating(MainActivity.this, true);
                // Also clears the flag once the animation's duration has elapsed.
                getHandler(MainActivity.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearAnimating();
                    }
                }, endMillis);
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                // Whichever comes first, this callback or the delayed runnable, clears the flag;
                // clearing it twice is harmless.
                clearAnimating();
            }
        });
    }


    /**
     * special listener who's only responsibility is to propagate the map padding to the map.
     */
    public static class SidebarPaddingListener implements FourWayDrawerLayout.DrawerListener, MapFragment.MapViewListener {

        /**
         * The view whose left padding follows the drawer; setupDrawer passes the controller frame,
         * not the drawer itself.
         */
        public final View sidebarView;
        public final int sidebarWidth;

        /**
         * Last applied padding in pixels, kept so a map view that arrives later can be given the
         * same value.
         */
        public int padding;

        /**
         * Null until onMapView is called; until then only the view padding is applied.
         */
        public MapView mapView;

        public SidebarPaddingListener(View sidebarView, boolean sidebarVisible) {
            super();
            this.sidebarView = sidebarView;

            sidebarWidth = sidebarView.getResources().getDimensionPixelSize(R.dimen.sidebar_width);

            // Applies the starting state at once: full sidebar width when visible, zero otherwise.
            applyPadding(sidebarVisible? 1f : 0f);
        }

        public void setMapPadding(int padding) {
            if (mapView != null) {
                mapView.getMapViewRenderer().setBoundsPaddingLeft(padding);
            }
        }

        public void applyPadding(float progress) {
            // Padding grows in step with the drawer; for example, with a 320 px sidebar and slide
            // 0.5 it is (int)(320 × 0.5) = 160 px.
            padding = (int) ((float) sidebarWidth * progress);
            // Only the left padding changes; top, right and bottom are read back and kept.
            sidebarView.setPadding(padding, sidebarView.getPaddingTop(), sidebarView.getPaddingRight(), sidebarView.getPaddingBottom());
            setMapPadding(padding);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            applyPadding(1f);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            applyPadding(0f);
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // slideOffset arrives during a drag, so padding follows the drawer between 0 and full
            // width.
            applyPadding(slideOffset);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            /* ignore */
        }

        @Override
        public void onMapView(MapView mapView) {
            // Stores the map view and applies the current padding at once, so the map matches a
            // sidebar that moved before the map was ready.
            this.mapView = mapView;
            setMapPadding(padding);
        }
    }

    private void closeSidebar(View sidebarView, View closeButtonView) {
        drawerLayout.openDrawerView(sidebarView);
    }

    /**
     * Called only through hideDrawerOf, whose tablet check ensures drawerLayout was set by
     * setupDrawer.
     */
    public void hideDrawer() {
        drawerLayout.closeDrawer(defaultGravity);
    }

    public void setupDrawer(boolean open) {
        // Called from onCreate on tablets only, so drawerLayout is only set there.
        drawerLayout = findViewById(R.id.main_drawerlayout);
        final View sidebarView = drawerLayout.findViewById(R.id.main_frame_drawer);

        // A wide layout always starts with the drawer open; a narrow tablet layout opens it only
        // when the caller asks, which onCreate does on a fresh start.
        final boolean actuallyOpen = open || !isPhoneLayout(this);

        HomeToolbar homeToolbar = (HomeToolbar) findViewById(R.id.main_toolbar);
        // The toolbar gets the drawer through DrawerToolbarBridge, so it depends only on
        // DrawerController and not on FourWayDrawerLayout.
        homeToolbar.attachDrawer(new DrawerToolbarBridge(drawerLayout), defaultGravity, actuallyOpen);

        final View clippedClose = drawerLayout.findViewById(R.id.main_drawer_clip);
        // Tapping the clipped handle calls closeSidebar with the sidebar view.
        clippedClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSidebar(sidebarView, view);
            }
        });


        drawerLayout.addDrawerListener(new FourWayDrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // The handle is hidden while the drawer is open and comes back when it closes.
                clippedClose.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                clippedClose.setVisibility(View.VISIBLE);
                // The handle starts one full width to the left and bounces back to 0 over 500 ms.
                clippedClose.setTranslationX(-clippedClose.getWidth());
                clippedClose.animate().translationX(0).setDuration(500).setInterpolator(new BounceInterpolator());
            }
        });


        // Only a wide layout pads the controller and map; in a narrow layout the drawer just
        // overlays the content.
        if (LayoutUtils.isWideLayout(this)) {
            // Wide layout: the sidebar pads the controller frame and the map.
            final View frame = findViewById(R.id.main_frame_controller);
            sidebarListener = new SidebarPaddingListener(frame, true);
            drawerLayout.addDrawerListener(sidebarListener);
            // In a wide layout the sidebar sits beside the content, so touching outside must not
            // close it; the narrow branch allows it.
            drawerLayout.setCloseOnTouchOutside(false);
        } else {
            sidebarListener = null;
            drawerLayout.setCloseOnTouchOutside(true);
        }

        if (actuallyOpen) {
            drawerLayout.openDrawerView(sidebarView);
        } else {
            // When the drawer starts closed, no close callback fires, so the handle is made
            // visible here.
            clippedClose.setVisibility(View.VISIBLE);
        }

        // A transparent scrim means opening the drawer never dims the content.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        // Lock mode 0, the same value lockDrawer passes when enable is false.
        drawerLayout.setLockModeFor(0, sidebarView);
        drawerLayout.setDrawerShadow(R.drawable.shadow_right, defaultGravity);
    }

    @Override
    public void a0() {
        /* Binds the sidebar padding to the map again and handles a pending deep link. */
        super.a0();

        // sidebarListener is only set in a wide layout. setMapListener throws if main_frame_map
        // holds no MapFragment; onCreate adds one on a fresh start in both layouts.
        if (sidebarListener != null) {
            this.setMapListener(sidebarListener);
        }

        // handleDeepLink marks the intent as used, so calling it again on the same intent does
        // nothing.
        handleDeepLink(getIntent());
    }

    public void setMapListener(MapFragment.MapViewListener listener) {
        // The map fragment is looked up by container id each time, not cached.
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.main_frame_map);

        if (mapFragment == null) {
            throw new IllegalStateException("There is no map frangmentz");
        } else {
            mapFragment.setMapViewListener(listener);
        }
    }

    @SuppressLint("WrongConstant")
    public void lockDrawer(boolean enable) {
        final int lockMode;
        // enable passes lock mode 2 and disable passes 0; the WrongConstant suppression lets plain
        // ints go to setDrawerLockMode.
        if (enable) {
            lockMode = 2;
        } else {
            lockMode = 0;
        }
        drawerLayout.setDrawerLockMode(lockMode);
    }

    /**
     * Must run before any fragment helper uses the toolbar field, and before
     * onRestoreInstanceState, which restores its state stack.
     */
    public void initToolbar() {

        // Get the standard toolbar
        this.toolbar = (MetToolbar) findViewById(R.id.main_toolbar);

        // Update the toolbar on back stack change.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> onBackStackChanged());
    }

    private void onBackStackChanged() {

        // The count goes up once for each back entry added and down for each one popped.
        int newSize = getSupportFragmentManager().getBackStackEntryCount();
        new StringBuilder().append("changed to ").append(newSize);

        // Each removed back entry had its own toolbar state; for example, going from 3 entries to
        // 1 pops 2 states. A growing stack pops nothing.
        if (lastBackStackSize > newSize) {
            // Pop the toolbar states of the removed back stack entries.
            this.toolbar.popStates(lastBackStackSize - newSize);
        }

        lastBackStackSize = newSize;
    }

    /**
     * Static accessors used by the listener that listenAnimation creates, to reach this activity's
     * handler and back lock.
     */
    public static android.os.Handler getHandler(MainActivity mainActivity) {
        return mainActivity.handler;
    }

    public static void setAnimating(MainActivity activity, boolean suppressBack) {
        activity.suppressBack = suppressBack;
    }


    /**
     * A back press during a watched animation is dropped, not queued.
     */
    @Override
    public void onBackPressed() {
        if (!suppressBack) {
            super.onBackPressed();
        }
    }

    /**
     * Pass order: layout, toolbar, initial fragments (fresh start only), tablet drawer, tile
     * listener, deferred location checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        initToolbar();

        // On recreation the fragment manager restores the fragments itself, so adding them again
        // would put duplicates in the frames.
        if (savedInstanceState == null) {
            // set up
            final FragmentManager mgr = getSupportFragmentManager();
            final FragmentTransaction trans;

            if(LayoutUtils.isTablet(this)) {
                trans = mgr.beginTransaction();
            } else {
                trans = mgr.beginTransaction();
            }

            // Tablet: map, tile list in the drawer and default detail tile in the controller.
            // Phone: the tile list takes the controller frame and the map sits beside it.
            if(LayoutUtils.isTablet(this)) {
                trans.add(R.id.main_frame_map, MapFragment.newInstance())
                        .add(R.id.main_frame_drawer, TileFragment.newInstance())
                        .add(R.id.main_frame_controller, TileFragment.newDetailInstance(AppSettings.get
                                (this).getTabletDefaultDetailTile()));
                trans.commit();
            } else {
                trans.add(R.id.main_frame_controller, TileFragment.newInstance());
                trans.add(R.id.main_frame_map, MapFragment.newInstance());
                trans.commit();
            }
        }

        // Phones never call setupDrawer, so drawerLayout and sidebarListener stay null there.
        if(LayoutUtils.isTablet(this)) {
            setupDrawer(savedInstanceState == null);
        }

        // Registered here and unregistered in onDestroy, so tile changes only reach a living
        // activity.
        HomescreenLayout.TileChangeListener.register(homescreenListener);

        // Posting lets onCreate finish before the checks, which may show a dialog or request
        // permission; a recreated activity skips them.
        if (savedInstanceState == null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    startLocationChecks();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the static listener list does not keep this
        // activity.
        HomescreenLayout.TileChangeListener.unregister(homescreenListener);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An activity that is already running gets links here; a0 handles the intent it was
        // started with.
        handleDeepLink(intent);
    }

    public void handleDeepLink(Intent intent) {
        // A null intent, or one already marked with the _used extra, is ignored.
        if ((intent != null) && (!intent.getBooleanExtra("_used", false))) {
            // Mark the intent as used to handle it one time only.
            intent.putExtra("_used", true);
            // setIntent stores the marked intent, so a later getIntent in a0 sees the flag and
            // skips it.
            setIntent(intent);

            if (intent.getData() != null) {

                final FragmentManager mgr = getSupportFragmentManager();

                // Any other scheme returns here, before the back stack is touched.
                if (!"meteoswiss".equalsIgnoreCase(intent.getData().getScheme())) {
                    return;
                }

                FragmentUtils.clearBackStack(mgr);
                // Every screen opened by this link skips its enter and exit animations until the
                // posted endTransition runs.
                beginTransition();

                String targetGroup = intent.getData().buildUpon().clearQuery().build().toString();

                Uri deepLink = intent.getData();

                // The bare scheme opens nothing more; the cleared back stack leaves the start
                // screen.
                if (targetGroup.equalsIgnoreCase("meteoswiss://")) {
                    // main activity
                } else if (targetGroup.equalsIgnoreCase("meteoswiss://weeklyForecast")) {

                    showMapFragment(this, WeeklyForecastFragment.newInstance());

                } else if (targetGroup.equalsIgnoreCase("meteoswiss://animations")) {

                    showMapFragment(this, AnimationsFragment.newInstance());

                } else if (targetGroup.equalsIgnoreCase("meteoswiss://dangers")) {

                    showNonMapFragment2(this, DangersFragment.newInstance());

                } else if (targetGroup.equalsIgnoreCase("meteoswiss://dangers/airports")) {

                    int rid;
                    try {
                        // A missing rid makes getQueryParameter return null, and
                        // Integer.parseInt(null) throws NumberFormatException, so both missing and
                        // malformed values fall back to 0.
                        rid = Integer.parseInt(deepLink.getQueryParameter("rid"));
                    } catch (NumberFormatException e) {
                        rid = 0;
                    }

                    showNonMapFragmentToHomescreen(this, DangersFragment.newInstance());
                    // Runs the dangers transaction now, so it is in place before the region screen
                    // is stacked on top and back returns to dangers.
                    mgr.executePendingTransactions();

                    // withBackStack true keeps the dangers screen under the region screen on
                    // tablets too.
                    showMapFragmentWithBack(this, DangerRegionFragment.newInstance(2, rid), true);

                } else if (targetGroup.equalsIgnoreCase("meteoswiss://dangers/lakes")) {

                    int rid;
                    try {
                        rid = Integer.parseInt(deepLink.getQueryParameter("rid"));
                    } catch (NumberFormatException e) {
                        rid = 0;
                    }

                    showNonMapFragmentToHomescreen(this, DangersFragment.newInstance());
                    mgr.executePendingTransactions();

                    showMapFragmentWithBack(this, DangerRegionFragment.newInstance(1, rid), true);

                } else if (targetGroup.equalsIgnoreCase("meteoswiss://currentWeather")) {

                    showMapFragment(this, CurrentWeatherFragment.newInstance());

                } else if (targetGroup.equalsIgnoreCase("meteoswiss://weatherReport")) {

                    showNonMapFragment2(this, WeatherReportFragment.newInstance());

                } else if (targetGroup.equalsIgnoreCase("meteoswiss://health")) {

                    showNonMapFragment2(this, HealthFragment.newInstance());

                } else if (targetGroup.equalsIgnoreCase("meteoswiss://health/pollen")) {

                    // The health screen is queued first, so the pollen screen sits on top of it;
                    // the UV and air quality links below work the same way.
                    showNonMapFragment2(this, HealthFragment.newInstance());
                    showMapFragment(this, PollenFragment.newInstance());

                } else if (targetGroup.equalsIgnoreCase("meteoswiss://health/uv")) {

                    showNonMapFragment2(this, HealthFragment.newInstance());
                    showMapFragment(this, UvFragment.newInstance());

                } else if (targetGroup.equalsIgnoreCase("meteoswiss://health/airquality")) {

                    showNonMapFragment2(this, HealthFragment.newInstance());
                    showMapFragment(this, AirQualityFragment.newInstance());

                } else if (targetGroup.equalsIgnoreCase("meteoswiss://localForecast") && deepLink.getQueryParameter("plz") != null) {

                    // The plz branch wins whenever a plz parameter is present, even if coordinates
                    // are given too.
                    String plz = deepLink.getQueryParameter("plz");
                    String name = deepLink.getQueryParameter("name");

                    // A six-character code goes through getMatchingPlz, and nothing opens when no
                    // match is found; any other length goes straight to newInstanceForCode.
                    if (plz.length() == 6) {
                        final FavoriteLocation nearest = MetadataDatabaseProvider
                                .get(this)
                                .getMatchingPlz(plz);

                        if (nearest != null) {
                            showNonMapFragment2(this,
                                    LocalForecastFragment
                                            .newInstance(nearest.getPlz(), name));
                        }

                    } else {
                        showNonMapFragment2(this, LocalForecastFragment
                                .newInstanceForCode(plz, name));
                    }

                } else if (targetGroup.equalsIgnoreCase("meteoswiss://localForecast") &&
                        (deepLink.getQueryParameter("lat") != null || deepLink.getQueryParameter("latitude") != null) &&
                        (deepLink.getQueryParameter("lon") != null || deepLink.getQueryParameter("longitude") != null)) {


                    // The short names lat and lon win over latitude and longitude when both are
                    // present.
                    String latString = deepLink.getQueryParameter("lat") != null ? deepLink.getQueryParameter("lat") : deepLink.getQueryParameter("latitude");
                    String lonString = deepLink.getQueryParameter("lon") != null ? deepLink.getQueryParameter("lon") : deepLink.getQueryParameter("longitude");

                    double lat;
                    double lon;
                    // Parsing can fail only on malformed text, since the branch condition already
                    // ensures both strings are non-null. On failure the method returns, but the
                    // back stack has already been cleared.
                    try {
                        lat = Double.parseDouble(latString);
                        lon = Double.parseDouble(lonString);
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // The coordinates become the nearest stored location; if none is found,
                    // nothing opens.
                    final FavoriteLocation nearest = MetadataDatabaseProvider.get(this)
                            .getNearestPlz(lat, lon);

                    if (nearest != null) {
                        showNonMapFragment2(this,
                                LocalForecastFragment.newInstance(nearest.getPlz(), nearest.getName()));
                    }

                }
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        // Runs after onCreate and onStart, so toolbar is already set by initToolbar.
        toolbar.setStateStack(savedState.getSerializable("toolbarStates"));
        // Re-reads the restored back stack size so the next change pops the correct number of
        // toolbar states.
        lastBackStackSize = getSupportFragmentManager().getBackStackEntryCount();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the toolbar states under the key that onRestoreInstanceState reads.
        outState.putSerializable("toolbarStates", toolbar.getStateStack());
    }


    private DbInfo checkDbUpdate(DbInfo dbInfo, JsonRequest request) {
        // Passes the fetched info to the database provider and returns it unchanged as the request
        // result.
        MetadataDatabaseProvider.get(getApplicationContext()).checkForDBUpdate(dbInfo);
        return dbInfo;
    }

    @Override
    public void onStart() {
        super.onStart();

        final String DB_INFO_URL = "https://static-content.example/v1/dbinfo.json";

        // The response JSON is parsed into a DbInfo.
        JsonRequest dbInfoRequest = new JsonRequest<>(
                new UrlRequest(DB_INFO_URL),
                DbInfo.class);

        // A fresh request is made on every onStart, so returning to the app checks the database
        // again.
        new RequestTask<DbInfo>()
                .withProcessor((dbInfo, request) -> checkDbUpdate(dbInfo, request))
                .execute(dbInfoRequest);

        final IntentFilter filter = new IntentFilter();
        // Failure broadcasts go through LocalBroadcastManager, so only broadcasts sent in this
        // process reach the receiver.
        filter.addAction("ch.admin.meteoswiss.push.PushRegistrationController.REGISTRATION_FAILED");

        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered in onStop to pair with onStart; while stopped, failures produce no dialog.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
    }

    public boolean needsPushRegistration() {
        // A granted permission means push registration can go ahead.
        if (pushHelper.isGranted()) {
            return true;
        }

        // If GPS push or a location feature is on but the permission is missing, it is requested
        // and false is returned, so no location dialog appears at the same time.
        if (GpsPushSettings.isEnabled(this) || LocationFeatures.isLocationUsed(AppSettings.get(this))) {
            pushHelper.request();
            return false;
        }

        // With no location use at all there is nothing to request, so this also returns true.
        return true;
    }

    public void checkLocationSettings() {

        // Only GPS push needs the location providers; with it off, nothing is checked.
        if (!GpsPushSettings.isEnabled(this)) {
            return;
        }

        final Activity activity = this;

        final boolean gpsOn = LocationUtils.isGpsEnabled(activity);
        final boolean netOn = LocationUtils.isNetworkEnabled(activity);

        // The dialog appears when either the GPS or the network provider is off.
        if (!gpsOn || !netOn) {
            new AlertDialog.Builder(activity)
                    .setCancelable(true)
                    .setMessage(getString(R.string.gpspush_location_disabled))
                    .setPositiveButton(getString(R.string.gpspush_location_action_enable), (d, w) -> onLocationSettingsChoice(gpsOn, d, w))
                    .setNeutralButton(getString(R.string.gpspush_location_action_disablepush), (d, w) -> onDisablePushChoice(d, w))
                    .setNegativeButton(getString(R.string.gpspush_location_action_cancel), (d, w) -> dismissDialog(d, w))
                    .show();
        }
    }

    /**
     * It receives gpsOn: with GPS off it opens the system location settings; with GPS on (so the
     * network provider is the one off) it opens the in-app location settings screen.
     */
    private void onLocationSettingsChoice(boolean shouldOptimize, DialogInterface dialog, int which) {
        if (!shouldOptimize) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            showNonMapFragmentToHomescreen(this, LocationSettingsFragment.newInstance());
        }

        dialog.dismiss();
    }

    /**
     * Turns GPS push off for good, so later checkLocationSettings calls return at once.
     */
    private void onDisablePushChoice(DialogInterface dialog, int which) {
        GpsPushSettings.setEnabled(this, false);
        dialog.dismiss();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public BroadcastReceiver registrationReceiver = new BroadcastReceiver() {

        // The open dialog, or null. It is kept between broadcasts so repeated failures show one
        // dialog instead of stacking new ones.
        public AlertDialog dialog;

        // Both button handlers clear the field, so the next failure builds a new dialog.
        private void retryRegistration(Context c, DialogInterface dialogInterface, int i) {
            PushRegistrationController.getInstance(c)
                    .register(getContext());
            dialogInterface.dismiss();
            dialog = null;
        }

        // Records the ignore in the push controller; later broadcasts build a dialog only while
        // isFailureIgnored returns false.
        private void ignoreRegistration(Context c, DialogInterface dialogInterface, int i) {
            PushRegistrationController.getInstance(c)
                    .ignoreFailure();
            dialogInterface.dismiss();
            dialog = null;
        }

        @Override
        public void onReceive(Context c, Intent intent) {
            // The dialog cannot be cancelled, so only Retry or Ignore close it and reset the
            // field.
            if (dialog == null && !PushRegistrationController.getInstance(c).isFailureIgnored()) {
                dialog = new AlertDialog.Builder(MainActivity.this)
                        .setCancelable(false)
                        .setMessage(c.getString(R.string.push_reg_failed))
                        .setPositiveButton(c.getString(R.string.push_reg_retry), (d, w) -> retryRegistration(c, d, w))
                        .setNegativeButton(c.getString(R.string.push_reg_ignore), (d, w) -> ignoreRegistration(c, d, w))
                        .create();
            }

            // Also shows a dialog that already exists again, so a second failure brings it back
            // up.
            if (dialog != null) {
                dialog.show();
            }
        }
    };

    /**
     * Adapts the drawer layout to the DrawerController interface used by HomeToolbar.attachDrawer;
     * each call is passed straight through.
     */
    public static class DrawerToolbarBridge implements DrawerController {

        public FourWayDrawerLayout drawer;

        public DrawerToolbarBridge(FourWayDrawerLayout drawerLayout) {
            this.drawer = drawerLayout;
        }

        @Override
        public void openDrawer(int gravity) {
            drawer.openDrawer(gravity);
        }

        @Override
        public void addDrawerListener(final DrawerController.Listener listener) {
            // Each call adds a new wrapper listener. Open, close and slide are forwarded, but
            // state changes are not.
            drawer.addDrawerListener(new FourWayDrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    listener.onOpened(drawerView);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    listener.onClosed(drawerView);
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    listener.onSlide(drawerView, slideOffset);
                }
            });
        }

        @Override
        public void closeDrawer(int gravity) {
            drawer.closeDrawer(gravity);
        }

        @Override
        public boolean isDrawerOpen(int gravity) {
            return drawer.isDrawerOpen(gravity);
        }
    }
}
