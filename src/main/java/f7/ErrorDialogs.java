package f7;

import android.view.View;

import unnamed.AnimationHelper;
import unnamed.ErrorViewHelper;

/**
 * The error over a screen with its retry: the app's error overlay (AnimationHelper) laid over the
 * screen's view, leaving what it already shows visible behind it.
 */
public final class ErrorDialogs {
    private ErrorDialogs() {
    }

    public static void show(View view, Throwable error, Runnable retry) {
        AnimationHelper.showError(view, error, retry, true);
    }

    public static void hide(View view) {
        AnimationHelper.removeError(view);
    }

    public static boolean isShowing(View view) {
        return ErrorViewHelper.isShown(AnimationHelper.class, view);
    }
}
