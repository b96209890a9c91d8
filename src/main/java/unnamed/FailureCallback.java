package unnamed;

import android.util.Log;

/**
 * For a secondary load whose failure the screen shows nothing for: the error is only logged.
 */
public final class FailureCallback implements RequestCallbacks.ErrorListener {

    @Override
    public final void onError(Exception e) {
        Log.w("FailureCallback", e);
    }
}
