/*
 * Receives a result on the given handler and only signals completion, passing null to the
 * callback. The result code and the data are discarded.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class ResultCallbackReceiver extends ResultReceiver {
   public final ResultSink callback;

   public ResultCallbackReceiver(Handler handler, ResultSink callback) {
      super(handler);
      this.callback = callback;
   }

   @Override
   public final void onReceiveResult(int resultCode, Bundle resultData) {
      this.callback.complete(null);
   }
}
