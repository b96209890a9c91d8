/*
 * Static mutable slots for an app Context and a cached Boolean, both initially null.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder {
   public static Boolean cachedBoolean;
   public static Context appContext;
}
