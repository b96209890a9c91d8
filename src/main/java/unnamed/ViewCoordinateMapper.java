/*
 * Builds a matrix from a view's local coordinates to its window coordinates and passes it, with
 * coords, to Borders.setFrom. The matrix and location array are reused on every call instead of
 * being allocated each time.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewCoordinateMapper implements MatrixToWindowCalculator {
    public final Matrix matrix = new Matrix();
    public final int[] location = new int[2];

    @Override
    public void toScreenCoords(View view, float[] coords) {
        Matrix matrix = this.matrix;
        matrix.reset();
        view.transformMatrixToGlobal(matrix);
        // Walks up to the topmost View ancestor, whose screen and window positions give the
        // offset.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = view.getParent()) {
            view = (View) parent;
        }
        int[] location = this.location;
        view.getLocationOnScreen(location);
        int screenX = location[0];
        int screenY = location[1];
        view.getLocationInWindow(location);
        // Shifts the screen-based matrix by window minus screen location. For a root at screen (0,
        // 100) and window (0, 0), the translation is (0, -100).
        matrix.postTranslate(location[0] - screenX, location[1] - screenY);
        Borders.setFrom(matrix, coords);
    }
}
