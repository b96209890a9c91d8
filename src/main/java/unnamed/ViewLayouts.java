/*
 * Blocks a loading thread until a view has a nonzero width. A check posted to the view's thread
 * releases a one-count latch at once, or registers a layout listener that releases it after the
 * first layout with width.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.CountDownLatch;

/** Lets a loading thread wait until a view has been laid out on the main thread. */
public final class ViewLayouts {

    public static void waitForLayout(final View view) throws CancelException {
        final CountDownLatch laidOut = new CountDownLatch(1);
        view.post(new Runnable() {
            @Override
            public void run() {
                if (view.getWidth() > 0) {
                    laidOut.countDown();
                } else {
                    view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                            if (v.getWidth() > 0) {
                                // The listener removes itself first, so later layouts cannot count
                                // down again or keep it attached.
                                v.removeOnLayoutChangeListener(this);
                                laidOut.countDown();
                            }
                        }
                    });
                }
            }
        });
        try {
            // This must run off the main thread: waiting there would block the thread that has to
            // run the posted check.
            laidOut.await();
        } catch (InterruptedException e) {
            // An interrupted wait becomes CancelException, so the loader stops instead of going on
            // with an unmeasured view.
            throw new CancelException();
        }
    }
}
