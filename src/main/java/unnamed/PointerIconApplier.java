/*
 * Sets a view's pointer icon from an ny5: a cf clears it to null, a df uses the system icon type
 * in its b, and any other value uses system type 1000.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconApplier {
    public static final PointerIconApplier INSTANCE = new PointerIconApplier();

    public final void applyPointerIcon(View view, ny5 pointerIcon) {
        PointerIcon icon;
        Context context = view.getContext();
        if (pointerIcon instanceof cf) {
            icon = null;
        } else {
            if (pointerIcon instanceof df) {
                icon = PointerIcon.getSystemIcon(context, ((df) pointerIcon).b);
            } else {
                icon = PointerIcon.getSystemIcon(context, 1000);
            }
        }
        // setPointerIcon is called only when ps3.a on the current and new icons returns false.
        if (!ps3.a(view.getPointerIcon(), icon)) {
            view.setPointerIcon(icon);
        }
    }
}
