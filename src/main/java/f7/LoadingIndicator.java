package f7;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import unnamed.ErrorViewHelper;

/**
 * A small progress bar at the top of a screen while it reloads, over the data it already shows.
 */
public final class LoadingIndicator extends ErrorViewHelper {
    public LoadingIndicator(Context context) {
        super(context, 0);
        setClickable(false);
        addView(new ProgressBar(context), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public static void show(View view) {
        if (view != null) {
            ErrorViewHelper.show(view, new LoadingIndicator(view.getContext()));
        }
    }

    public static void hide(View view) {
        ErrorViewHelper.hide(LoadingIndicator.class, view);
    }

    public static boolean isVisible(View view) {
        return ErrorViewHelper.isShown(LoadingIndicator.class, view);
    }
}
