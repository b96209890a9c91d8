/*
 * Lays a full-screen white overlay with a centred ProgressBar over a screen's view through
 * ErrorViewHelper. ErrorViewHelper finds the overlay by its class for hide and isVisible.
 */
package f7;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import unnamed.ErrorViewHelper;

/**
 * A progress bar in the middle of a screen that has nothing to show yet, covering it.
 */
public final class ProgressIndicator extends ErrorViewHelper {
    public ProgressIndicator(Context context) {
        super(context, 0);
        // The opaque white background hides the screen's content underneath.
        setBackgroundColor(Color.WHITE);
        addView(new ProgressBar(context), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public static void show(View view) {
        // A null view is ignored, since the indicator is built from the view's context.
        if (view != null) {
            ErrorViewHelper.show(view, new ProgressIndicator(view.getContext()));
        }
    }

    public static void hide(View view) {
        ErrorViewHelper.hide(ProgressIndicator.class, view);
    }

    public static boolean isVisible(View view) {
        return ErrorViewHelper.isShown(ProgressIndicator.class, view);
    }
}
