package ch.admin.meteoswiss;

import androidx.fragment.app.Fragment;

import java.util.Map;

import unnamed.SurveyEvents;

/**
 * Screen views of the classic screens, tracked as navigation events in the app's tracking
 * (SurveyEvents, AppInsights) under the screen's name.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void trackScreen(Fragment fragment, String screenName) {
        SurveyEvents.trackNavigation(screenName);
    }

    /** A screen view with parameters; the navigation event holds the screen's name only. */
    public static void trackScreenWithParameters(Fragment fragment, String screenName, Map<String, String> parameters) {
        trackScreen(fragment, screenName);
    }
}
