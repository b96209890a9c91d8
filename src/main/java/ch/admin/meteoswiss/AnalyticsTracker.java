package ch.admin.meteoswiss;

import androidx.fragment.app.Fragment;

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
}
