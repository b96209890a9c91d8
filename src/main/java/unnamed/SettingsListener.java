/*
 * Forwards background state changes to the host's handler as message code 1 carrying the boolean,
 * so the host handles them on that handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class SettingsListener implements BackgroundDetector.Listener {
    public final ApiManager2 host;

    public SettingsListener(ApiManager2 host) {
        this.host = host;

    }

    @Override
    public final void onBackgroundStateChanged(boolean hasContentUpdate) {
        Handler handler = this.host.handler;

        Message message = handler.obtainMessage(1, Boolean.valueOf(hasContentUpdate));
        handler.sendMessage(message);
    }
}
