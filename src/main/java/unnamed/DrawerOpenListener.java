package unnamed;

import android.widget.ImageView;
import android.widget.SlidingDrawer;

import ch.admin.meteoswiss.R;

/**
 * Shows the close icon on the held view each time the drawer opens; DrawerIconResetListener puts
 * the navigation icon back on close.
 */
public final class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    public final ImageView imageView;

    public DrawerOpenListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onDrawerOpened() {
        this.imageView.setImageResource(R.drawable.header_navigation_close);
    }
}
