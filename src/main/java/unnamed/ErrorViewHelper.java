package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * An overlay (loading indicator, message, error) laid over a screen's container, at most one of
 * each class per container. The statics show, hide and test the overlay of a class in a
 * container; a container that is no ViewGroup holds none.
 */
public abstract class ErrorViewHelper extends FrameLayout {

    public ErrorViewHelper(Context context, int layoutId) {
        super(context);
        setClickable(true);
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
    }

    /**
     * How far, in dp, the overlay moves up as it appears.
     */
    public int getAnimationTranslationDP() {
        return 0;
    }

    public static void show(View container, ErrorViewHelper overlay) {
        if (!(container instanceof ViewGroup)) {
            return;
        }
        hide(overlay.getClass(), container);
        ((ViewGroup) container).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float dp = overlay.getResources().getDisplayMetrics().density;
        overlay.setTranslationY(overlay.getAnimationTranslationDP() * dp);
        overlay.setAlpha(0f);
        overlay.animate().translationY(0f).alpha(1f).start();
    }

    public static void hide(Class<? extends ErrorViewHelper> type, View container) {
        View overlay = find(type, container);
        if (overlay != null) {
            ((ViewGroup) container).removeView(overlay);
        }
    }

    public static boolean isShown(Class<? extends ErrorViewHelper> type, View container) {
        return find(type, container) != null;
    }

    public static <T extends ErrorViewHelper> T find(Class<T> type, View container) {
        if (container instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) container;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (type.isInstance(group.getChildAt(i))) {
                    return type.cast(group.getChildAt(i));
                }
            }
        }
        return null;
    }
}
