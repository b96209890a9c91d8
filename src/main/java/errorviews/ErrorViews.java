package errorviews;

import android.view.View;

import unnamed.AnimationHelper;
import unnamed.ErrorViewHelper;

/**
 * A screen's error view with its retry: the app's error overlay (AnimationHelper) in the given
 * container, over the data already shown (overData) or covering it.
 */
public final class ErrorViews {
    private ErrorViews() {
    }

    public static void show(View container, Throwable error, Runnable retry, boolean overData) {
        AnimationHelper.showError(container, error, retry, overData);
    }

    public static void hide(View container) {
        AnimationHelper.removeError(container);
    }

    public static boolean isShown(View container) {
        return ErrorViewHelper.isShown(AnimationHelper.class, container);
    }
}
