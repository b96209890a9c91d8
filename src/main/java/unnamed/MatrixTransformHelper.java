/*
 * Applies View.transformMatrixToGlobal or transformMatrixToLocal to a matrix through a nested
 * static holder. On NoSuchMethodError it turns the matching static flag off, so later calls do
 * nothing.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public class MatrixTransformHelper extends xz8 {
    // Switched off for good once the platform method turns out to be missing.
    public static boolean useTransformToGlobal = true;
    /**
     * The same one-way switch for the local transform; both flags are static, so one failure
     * affects every instance.
     */
    public static boolean useTransformToLocal = true;

    public void transformToGlobal(View parent, Matrix toGlobal) {
        if (useTransformToGlobal) {
            try {
                MatrixApi.transformMatrixToGlobal(parent, toGlobal);
            } catch (NoSuchMethodError e) {
                useTransformToGlobal = false;
            }
        }
    }

    public void transformToLocal(View parent, Matrix toLocal) {
        if (useTransformToLocal) {
            try {
                MatrixApi.transformMatrixToLocal(parent, toLocal);
            } catch (NoSuchMethodError e) {
                useTransformToLocal = false;
            }
        }
    }

    /**
     * The only place the View methods are called; the outer methods catch NoSuchMethodError from
     * these calls.
     */
    public static final class MatrixApi {
        public static void transformMatrixToGlobal(View parent, Matrix toGlobal) {
            parent.transformMatrixToGlobal(toGlobal);
        }

        public static void transformMatrixToLocal(View parent, Matrix toLocal) {
            parent.transformMatrixToLocal(toLocal);
        }
    }
}
