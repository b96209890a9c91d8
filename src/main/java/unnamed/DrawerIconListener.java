/*
 * Sets the given ImageView to one fixed drawable resource each time the sliding drawer reports it
 * has closed. Only the close callback is overridden here.
 */
package unnamed;

import android.widget.ImageView;

import ch.admin.meteoswiss.view.SlidingDrawer;

public final class DrawerIconListener implements SlidingDrawer.DrawerListener {
	public final ImageView imageView;

	public DrawerIconListener(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public final void onDrawerClosed() {
		this.imageView.setImageResource(2131230929);
	}
}
