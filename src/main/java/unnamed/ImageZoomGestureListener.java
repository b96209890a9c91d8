/*
 * Double taps cycle the image's zoom around the tap point. Single taps fire the click listener and
 * report whether the tap hit the displayed drawable. All state lives in the shared ZoomController.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageZoomGestureListener implements GestureDetector.OnDoubleTapListener {
   public final ZoomController zoomState;

   public ImageZoomGestureListener(ZoomController zoomState) {
      this.zoomState = zoomState;
   }

   @Override
   public final boolean onDoubleTap(MotionEvent e) {
      ZoomController zoom = this.zoomState;

      try {
         float scale = zoom.getScale();
         float x = e.getX();
         float y = e.getY();
         // Cycles through the zoom levels: up to mid, then max, then back to min.
         if (scale < zoom.midScale) {
            // For example, with levels 1, 2 and 3: a scale of 1.5 goes to 2, a scale of 2.5 goes
            // to 3, and a scale of 3 returns to 1.
            zoom.setScale(zoom.midScale, x, y, true);
         } else if (scale >= zoom.midScale && scale < zoom.maxScale) {
            zoom.setScale(zoom.maxScale, x, y, true);
         } else {
            zoom.setScale(zoom.minScale, x, y, true);
         }
      } catch (ArrayIndexOutOfBoundsException ignored) {
      }

      // Returns true even when setScale threw the caught exception.
      return true;
   }

   @Override
   public final boolean onDoubleTapEvent(MotionEvent e) {
      return false;
   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent e) {
      ZoomController zoom = this.zoomState;
      ImageView imageView = zoom.imageView;
      View.OnClickListener listener = zoom.clickListener;
      if (listener != null) {
         listener.onClick(imageView);
      }

      // The listener runs before the hit test, so it fires on every confirmed single tap, inside
      // the image or not.
      zoom.checkBounds();
      Matrix matrix = zoom.getDisplayMatrix();
      RectF rect = zoom.displayRect;
      Drawable drawable = imageView.getDrawable();
      RectF bounds;
      // Maps the drawable's intrinsic rectangle through the display matrix into displayRect, which
      // is reused. With no drawable, the method returns false.
      if (drawable != null) {
         rect.set(0.0F, 0.0F, (float)drawable.getIntrinsicWidth(), (float)drawable.getIntrinsicHeight());
         matrix.mapRect(rect);
         bounds = rect;
      } else {
         bounds = null;
      }

      float x = e.getX();
      float y = e.getY();
      if (bounds != null && bounds.contains(x, y)) {
         bounds.width();
         bounds.height();
         return true;
      } else {
         return false;
      }
   }
}
