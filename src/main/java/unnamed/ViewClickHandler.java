package unnamed;

import android.view.View;

/**
 * Attaching this handler makes every click on the view end in an exception.
 */
public final class ViewClickHandler {
    public final void onClick(View view) {
        // Always throws a NullPointerException.
        throw null;
    }
}
