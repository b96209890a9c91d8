/*
 * Serves two callback interfaces through one stored object. onWebcamSelected treats it as the
 * current-weather list fragment and opens a WebcamDetailFragment for the chosen webcam through
 * that fragment's activity. b treats it as an io.sentry.d0 and returns what io.sentry.d0.d gives
 * for it.
 */
package unnamed;

import android.os.Bundle;

import ch.admin.meteoswiss.FragmentNavigator;
import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;
import ch.admin.meteoswiss.shared.map.WebcamInfo;

public final class WebcamSelectionListener implements WebcamAdapter.Listener, io.sentry.util.i.a {
    // Holds the list fragment or the Sentry object, depending on which callback is in use.
    public final Object fragment;

    public WebcamSelectionListener(Object obj) {
        this.fragment = obj;
    }

    @Override
    public void onWebcamSelected(WebcamInfo webcamInfo) {
        androidx.fragment.app.FragmentActivity activity = ((CurrentWeatherListFragment) this.fragment).getActivity();
        androidx.fragment.app.Fragment detailFragment = new WebcamDetailFragment();
        Bundle arguments = detailFragment.getArguments();
        // Keeps any arguments the new fragment already has and otherwise starts a fresh Bundle, so
        // the webcam stored under "info" sits beside them.
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putSerializable("info", webcamInfo);
        detailFragment.setArguments(arguments);
        FragmentNavigator.showFragment(activity, detailFragment, false);
    }

    @Override
    public Object b() {
        return io.sentry.d0.d((io.sentry.d0) this.fragment);
    }
}
