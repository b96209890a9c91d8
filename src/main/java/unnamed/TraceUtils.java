/*
 * Sets a named trace counter on API 29 and newer, where Trace.setCounter exists, and does nothing
 * on older versions.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

public final class TraceUtils {
   public static final void setTraceCounter(long value, String name) {
      if (Build.VERSION.SDK_INT >= 29) {
         Trace.setCounter(name, value);
      }

   }
}
