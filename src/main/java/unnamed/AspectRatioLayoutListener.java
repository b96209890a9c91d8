/*
 * After each layout change, raises the view's height to width × 818 / 1168 if it is shorter, then
 * requests layout; width 834 gives 584.
 */
package unnamed;

import android.view.View;

public final class AspectRatioLayoutListener implements View.OnLayoutChangeListener {
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.getClass();
        int width = right - left;
        int minHeight = (width * 818) / 1168;
        if (bottom - top < minHeight) {
            view.getLayoutParams().height = minHeight;
            view.requestLayout();
        }
    }
}
