package f7;

import android.view.View;
import android.view.ViewGroup;

/**
 * The content of a screen whose root holds it as its first child, with the screen's overlays
 * (errors, progress) laid over it: shows or hides the content alone.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    private static View content(View root) {
        return root instanceof ViewGroup && ((ViewGroup) root).getChildCount() > 0 ? ((ViewGroup) root).getChildAt(0) : null;
    }

    public static void show(View root) {
        View content = content(root);
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View root) {
        View content = content(root);
        if (content != null) {
            content.setVisibility(View.INVISIBLE);
        }
    }

    public static boolean isVisible(View root) {
        View content = content(root);
        return content != null && content.getVisibility() == View.VISIBLE;
    }
}
