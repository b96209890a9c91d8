/*
 * Drawer-close listener that sets the held image view to one fixed drawable resource each time the
 * drawer closes.
 */
package unnamed;

import android.widget.ImageView;

import ch.admin.meteoswiss.view.SlidingDrawer;

public final class DrawerIconChangeListener implements SlidingDrawer.OnDrawerCloseListener {
    public final ImageView icon;

    public DrawerIconChangeListener(ImageView imageView) {
        this.icon = imageView;
    }

    @Override
    public final void onDrawerClosed() {
        this.icon.setImageResource(2131230929);
    }
}
