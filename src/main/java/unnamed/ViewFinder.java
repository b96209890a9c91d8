/*
 * Abstract lookup of a view by id, plus a check for attachment.
 */
package unnamed;

import android.view.View;

public abstract class ViewFinder {
   public abstract View findViewById(int id);

   public abstract boolean isAttached();
}
