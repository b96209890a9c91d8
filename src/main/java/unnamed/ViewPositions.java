package unnamed;

import android.view.View;
import android.view.ViewParent;

/**
 * Positions of a view relative to one of its ancestors.
 */
public final class ViewPositions {

    /**
     * The distance from the ancestor's top to the view's top, summed over the views between them
     * (scroll offsets are not counted).
     */
    public static int offsetTopWithin(View view, View ancestor) {
        int top = 0;
        View v = view;
        while (v != null && v != ancestor) {
            top += v.getTop();
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return top;
    }
}
