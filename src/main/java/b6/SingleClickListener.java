package b6;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes one click at a time: a click within a second of the last one it
 * took is dropped, so a double tap opens a screen once.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000L;
    private long lastClick;

    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL) {
            return;
        }
        lastClick = now;
        onSingleClick(view);
    }
}
