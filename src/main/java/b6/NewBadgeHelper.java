package b6;

import android.view.View;

/**
 * Small view animations of the classic screens.
 */
public final class NewBadgeHelper {
    private NewBadgeHelper() {
    }

    /** Shows the view, fading it in from transparent over the given milliseconds. */
    public static void fadeIn(View view, long duration) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration);
    }
}
