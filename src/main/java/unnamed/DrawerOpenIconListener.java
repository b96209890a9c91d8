package unnamed;

import android.widget.ImageView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.view.SlidingDrawer;

/**
 * Shows the close icon on the drawer's handle while the drawer is open; DrawerIconResetListener
 * puts the navigation icon back.
 */
public final class DrawerOpenIconListener implements SlidingDrawer.OnDrawerOpenListener {
    public final ImageView imageView;

    public DrawerOpenIconListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onDrawerOpened() {
        this.imageView.setImageResource(R.drawable.header_navigation_close);
    }
}
