package errorviews;

import android.view.View;

import unnamed.StyledDialog;

/**
 * A screen's progress view: the app's loading overlay (StyledDialog) in the given container.
 */
public final class ProgressViews {
    private ProgressViews() {
    }

    public static void show(View container) {
        StyledDialog.attachDialog(container);
    }

    public static void hide(View container) {
        StyledDialog.dismiss(container);
    }
}
