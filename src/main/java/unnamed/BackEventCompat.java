/*
 * Copies an Android BackEvent into plain final fields so back-gesture data can be read without
 * further platform calls. Touch position, progress and swipe edge are read through BackEventApi on
 * every version; the frame time is read only on API 36 and later.
 */
package unnamed;

import android.os.Build;
import android.window.BackEvent;

public final class BackEventCompat {
   public final float progress;
   public final int swipeEdge;
   public final float touchX;
   public final float touchY;
   /**
    * 0 on devices below API 36, where no frame time is read.
    */
   public final long frameTimeMillis;

   public BackEventCompat(BackEvent backEvent) {
      float touchX = BackEventApi.touchX(backEvent);
      float touchY = BackEventApi.touchY(backEvent);
      float progress = BackEventApi.progress(backEvent);
      int swipeEdge = BackEventApi.swipeEdge(backEvent);
      long frameTimeMillis;
      // Below API 36 the helper call is skipped, so the frame-time accessor is never reached on
      // older platforms.
      if(Build.VERSION.SDK_INT >= 36) {
         frameTimeMillis = BackEventApi36.frameTimeMillis(backEvent);
      } else {
         frameTimeMillis = 0L;
      }

      this.touchX = touchX;
      this.touchY = touchY;
      this.progress = progress;
      this.swipeEdge = swipeEdge;
      this.frameTimeMillis = frameTimeMillis;
   }

   @Override
   public String toString() {
      // Produces text like BackEventCompat{touchX=1.0, touchY=2.0, progress=0.5, swipeEdge=0,
      // frameTimeMillis=0}.
      StringBuilder builder = (new StringBuilder("BackEventCompat{touchX=")).append(this.touchX).append(", touchY=").append(this.touchY).append(", progress=").append(this.progress).append(", swipeEdge=").append(this.swipeEdge).append(", frameTimeMillis=");
      return builder.append(this.frameTimeMillis).append('}').toString();
   }
}
