/*
 * Hosts the animation for one webcam station, passed as a serialized WebcamInfo, with one tab per
 * camera and at most two tabs. Selecting a tab replaces the child animation fragment with one for
 * that camera index. The previous fragment's timestamp is handed over, so the new camera starts at
 * the same moment. animationFragment holds the current child and, after a restore, is looked up
 * again in the child fragment manager.
 */
package ch.admin.meteoswiss;

import android.os.Bundle;
import android.view.View;

import bundle.BundleBuilder;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.shared.map.WebcamInfo;
import ch.admin.meteoswiss.tabbar.Tabbar;

import unnamed.ToolbarHolder;

public class WebcamAnimationHostFragment extends Fragment implements Tabbar.OnTabSelectedListener {

    public WebcamInfo info;
    /**
     * -1 means no tab is selected yet, so the first selectTab(1) is never skipped by the equality
     * check in onTabSelected.
     */
    public int selectedTab = -1;
    public LegacyAnimationBaseFragment animationFragment;

    public static WebcamAnimationHostFragment newInstance(WebcamInfo info) {
        WebcamAnimationHostFragment fragment = new WebcamAnimationHostFragment();
        Bundle args = new BundleBuilder()
                .put("info", info)
                .build();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fr_webcam_animation_host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Read in onCreate so the info is ready when onSetupViews builds the title and the tabs.
        info = (WebcamInfo) args.getSerializable("info");
    }

    @Override
    public void onSetupViews() {
        ToolbarHolder titleBar = MapControllerHelper.createToolbarHolder(this);
        titleBar.setTitle(R.string.webcam_animation_title);
        titleBar.setSubtitle(info.getStationName());

        Tabbar tabbar = findViewByType(Tabbar.class);
        tabbar.clear();
        tabbar.tab(1).setTitle(getString(R.string.webcam_animation_tab) + " 1").add();
        // With a single camera the bar is hidden, and tab 1 stays the only selection.
        if (info.getCamsCount() > 1) {
            tabbar.tab(2).setTitle(getString(R.string.webcam_animation_tab) + " 2").add();
        } else {
            tabbar.setVisibility(View.GONE);
        }
        tabbar.setOnTabSelectedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            Tabbar tabbar = findViewByType(Tabbar.class);
            tabbar.selectTab(1);
        } else {
            // After a restore, the shown animation is taken from the child fragment manager so its
            // timestamp can be carried into the next tab switch.
            animationFragment = (LegacyAnimationBaseFragment) getChildFragmentManager().findFragmentById(R.id.frameWebcamAnimation);
        }
    }

    @Override
    public void onTabSelected(final int tabId) {
        if (tabId == selectedTab)
            return;
        selectedTab = tabId;

        final long time;
        if (animationFragment != null) {
            // Continues from the current animation time; on the first selection there is no child
            // yet, so the current time is used.
            time = animationFragment.getTimestamp();
        } else {
            time = System.currentTimeMillis();
        }
        switch (tabId) {
            case 1:
                // Tab ids 1 and 2 map to camera indexes 0 and 1.
                animationFragment = WebcamAnimationFragment.newInstance(info, 0, time);
                break;
            case 2:
                animationFragment = WebcamAnimationFragment.newInstance(info, 1, time);
                break;
            default:
                throw new IllegalArgumentException("Unknown tab ID: " + tabId);
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frameWebcamAnimation, animationFragment)
                .commit();
    }

}
