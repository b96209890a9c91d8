/*
 * Produces a rendered map bitmap sized to a view, reusing an earlier bitmap of the same size while
 * it is still alive. Lookups and renders run under a lock on the shared bitmap cache, which holds
 * weak references so cached bitmaps can still be garbage collected.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class MapSnapshotProvider implements ListProvider {
   public final MapViewHolder viewHolder;

   public MapSnapshotProvider(MapViewHolder viewHolder) {
      this.viewHolder = viewHolder;
   }

   @Override
   public final Object load() {
      final View view = this.viewHolder.getView();
      // A view with no width yet has not been laid out; forcing layout gives it a real size so the
      // bitmap is not zero-sized.
      if (view.getWidth() <= 0) {
         ViewUtils.forceLayout(view);
      }

      WeakHashMap cache = BitmapCache.cache;
      int width = view.getWidth();
      int height = view.getHeight();
      // Packs both dimensions into one int: width in the upper bits, height in the low 16. A 300 x
      // 200 view gives 300 << 16 | 200 = 19661000.
      int key = width << 16 | height;

      WeakHashMap cache2 = BitmapCache.cache;
      // Holding the cache lock across lookup and render stops two callers from rendering the same
      // size at once.
      synchronized (cache2) {
         WeakReference ref = (WeakReference) cache2.get(key);
         Bitmap bitmap = null;
         if (ref != null) {
            Bitmap existingBitmap = (Bitmap) ref.get();
            // A cleared reference or a recycled bitmap counts as a miss and leads to a new render.
            if (existingBitmap != null && !existingBitmap.isRecycled()) {
               bitmap = existingBitmap;
            }
         }

         if (bitmap != null) {
            return bitmap;
         } else {
            MapViewRenderer mapRenderer = MapRendererFactory.create(view.getContext());
            // The renderer is bounded to the Switzerland extent before drawing.
            mapRenderer.setBounds(BoundsType.TIGHT_SWITZERLAND);
            Bitmap newBitmap = MapRendererFactory.render(mapRenderer, width, height);
            // The new bitmap is cached only weakly; once nothing else holds it, a later call
            // renders again.
            cache2.put(key, new WeakReference<>(newBitmap));
            return newBitmap;
         }
      }
   }
}
