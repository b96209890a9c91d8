/*
 * After each layout change, passes the tracked view to the callback while that view is visible;
 * the view argument and the coordinates are ignored.
 */
package unnamed;

import android.view.View;

public final class LayoutVisibilityListener implements View.OnLayoutChangeListener {

    public final ViewLayoutTracker.Callback visibilityCallback;
    public final View view;

    public LayoutVisibilityListener(ViewLayoutTracker.Callback visibilityCallback, View view) {
        this.visibilityCallback = visibilityCallback;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 0 is View.VISIBLE, so invisible and gone views are skipped.
        if (this.view.getVisibility() == 0) {
            this.visibilityCallback.onVisibleLayout(this.view);
        }
    }
}
