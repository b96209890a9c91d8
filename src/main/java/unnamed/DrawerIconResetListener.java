/*
 * A drawer listener that puts the header navigation drawable back on its image view each time the
 * sliding drawer reports that it has closed.
 */
package unnamed;

import android.widget.ImageView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.view.SlidingDrawer;

public final class DrawerIconResetListener implements SlidingDrawer.DrawerListener {
    public final ImageView imageView;

    public DrawerIconResetListener(ImageView imageView2) {
        this.imageView = imageView2;
    }

    @Override
    public final void onDrawerClosed() {
        this.imageView.setImageResource(R.drawable.header_navigation);
    }
}
