/*
 * Sets a child view's bounds directly through View.setLeftTopRightBottom for as long as that
 * method exists at runtime.
 */
package unnamed;

import android.view.View;

public class ViewLayoutCompat extends ViewBoundsHelper {
   /**
    * Static, so a single missing-method failure turns off direct layout for every instance and
    * later calls do nothing.
    */
   public static boolean useNativeLayout = true;

   public void layoutChild(View child, int left, int top, int right, int bottom) {
      if (useNativeLayout) {
         try {
            Api17Impl.applyBounds(child, left, top, right, bottom);
            return;
         } catch (NoSuchMethodError e) {
            // Stop trying once the method turns out to be missing at runtime
            useNativeLayout = false;
            return;
         }
      }

   }

   /**
    * Keeps the direct call in its own class, so a missing method surfaces as NoSuchMethodError in
    * layoutChild's try block.
    */
   public static final class Api17Impl {
      public static void applyBounds(View view, int left, int top, int right, int bottom) {
         view.setLeftTopRightBottom(left, top, right, bottom);
      }
   }
}
