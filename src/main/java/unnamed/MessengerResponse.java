/*
 * A messenger message that expects a reply, since isOneWay is false. It completes its completer
 * with the nested "data" bundle of the result.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class MessengerResponse extends MessengerMessage {
    public MessengerResponse(int tag, int what, Bundle data) {
        super(tag, what, data);
    }

    @Override
    public boolean isOneWay() {
        return false;
    }

    @Override
    public void onResult(Bundle result) {
        Bundle data = result.getBundle("data");
        // A result without a "data" bundle still completes with Bundle.EMPTY, so the completer
        // never receives null from this method.
        Bundle payload = data == null ? Bundle.EMPTY : data;
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            toString();
            String.valueOf(payload);
        }
        completer.complete(payload);
    }
}
