/*
 * Groups inset helpers: a flag, fixed when the class loads, telling whether the device runs API 27
 * or later, and Api27Impl, which asks a view to compute system window insets from a local
 * rectangle.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

public final class InsetsHelper {
    public static boolean sReflectionChecked;
    public static Method sComputeMethod;
    public static final boolean IS_SDK_27_PLUS;

    public static final class Api27Impl {
        /**
         * Lets the view compute its system window insets from the given local insets and writes
         * the result back into {@code inOutLocalInsets}.
         */
        public static void computeInsets(View view, Rect inOutLocalInsets, Rect outGlobalInsets) {
            // Wraps the local insets as system window insets so the view computes its result from
            // them.
            WindowInsets windowInsets = new WindowInsets.Builder().setSystemWindowInsets(
                    Insets.of(inOutLocalInsets)).build();
            Insets systemWindowInsets;
            // The view fills outGlobalInsets during this call.
            windowInsets = view.computeSystemWindowInsets(windowInsets, outGlobalInsets);

            systemWindowInsets = windowInsets.getSystemWindowInsets();
            // Overwrites the caller's rectangle with the computed insets, so its input values are
            // lost.
            inOutLocalInsets.set(systemWindowInsets.left, systemWindowInsets.top,
                    systemWindowInsets.right, systemWindowInsets.bottom);
        }

    }

    static {
        IS_SDK_27_PLUS = Build.VERSION.SDK_INT >= 27;
    }

}
