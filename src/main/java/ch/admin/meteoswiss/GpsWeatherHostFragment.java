/*
 * Chooses what the GPS weather screen shows. If location permission, background location
 * permission or an enabled location provider is missing, it runs a pager of three onboarding steps
 * (permission, provider, push) in the child container; otherwise, or once every step finishes, it
 * replaces the container with GpsWeatherFragment. When onboarding ends unfinished, it either pops
 * the activity's whole back stack or only the last entry, depending on OnboardingState.
 */
package ch.admin.meteoswiss;

import androidx.annotation.Nullable;

import b6.OnboardingState;
import unnamed.LocationPermissions;

import ch.admin.meteoswiss.app.Fragment;

import data.WeatherLanguageProvider;

import java.util.ArrayList;

import w4.OnboardingPager;

public class GpsWeatherHostFragment extends Fragment implements OnboardingPager.Listener {

    @Nullable
    public OnboardingPager onboardingPager;

    public static GpsWeatherHostFragment newInstance() {
        return new GpsWeatherHostFragment();
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_gps_host;
    }

    public final boolean needsOnboarding() {
        return !LocationPermissions.hasLocationPermission(this.getContext()) || !LocationPermissions.hasBackgroundLocationPermission(this.getContext()) || !LocationPermissions.isLocationProviderEnabled(this.getContext());
    }

    @Override
    public void onSetupViews() {
        // The check runs on every view setup, so onboarding appears again if a permission or the
        // provider was lost in the meantime.
        if (this.needsOnboarding()) {
            showOnboarding();
        } else {
            showMainFragment();
        }

    }

    public final void showMainFragment() {
        this.getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.onboarding_host_fragment_container, GpsWeatherFragment.newInstance())
                .commit();
    }

    @Override
    public void onShow() {
        MapControllerHelper.createToolbarHolder(this).setTitle(R.string.gps_tile_title);
    }

    public final void showOnboarding() {
        ArrayList<GpsWeatherOnboardingBaseFragment> onboardingFragments = new ArrayList<>();
        onboardingFragments.add(GpsWeatherOnboardingPermissionFragment.newInstance());
        onboardingFragments.add(GpsWeatherOnboardingProviderFragment.newInstance());
        onboardingFragments.add(GpsWeatherOnboardingPushFragment.newInstance());
        this.onboardingPager = new OnboardingPager(this.getContext(), this.getChildFragmentManager(), R.id.onboarding_host_fragment_container, onboardingFragments, this);
        this.onboardingPager.start();
    }

    @Override
    public void onOnboardingFinished(boolean allFinished) {
        if (allFinished) {
            this.showMainFragment();
        } else {
            if (OnboardingState.shouldReturnToMap(this.getContext())) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry in the activity's
                // back stack, not just this screen.
                this.getActivity().getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                this.getFragmentManager().popBackStack();//navigate back
            }
        }

    }
}
