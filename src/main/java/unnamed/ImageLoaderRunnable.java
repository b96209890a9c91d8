/*
 * Runnable that, when run, asks the fragment's overlay handler to start its image loader thread
 * with the arguments 0 and false.
 */
package unnamed;

import ch.admin.meteoswiss.LegacyAnimationBaseFragment;

public final class ImageLoaderRunnable implements Runnable {
   public final LegacyAnimationBaseFragment fragment;

   public ImageLoaderRunnable( LegacyAnimationBaseFragment fragment ) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.overlayHandler.startImageLoaderThread(0, false);
   }
}
