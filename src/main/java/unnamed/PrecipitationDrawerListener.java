/*
 * Sliding-drawer listener that switches the held ImageView to the forecast_collapse drawable when
 * the drawer closes; the close event is the only one handled here.
 */
package unnamed;

import android.widget.ImageView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.precipitationProbability.PrecipitationProbabilityDetailFragment;
import ch.admin.meteoswiss.view.SlidingDrawer;

import io.ralmetra.layer.animation.animation.ColorScaleInfo;

public final class PrecipitationDrawerListener implements SlidingDrawer.DrawerListener {
    /**
     * The view whose image changes on close; the listener keeps a reference to it.
     */
    public final ImageView imageView;

    public PrecipitationDrawerListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onDrawerClosed() {
        ColorScaleInfo colorScaleInfo = PrecipitationProbabilityDetailFragment.colorScaleInfo;
        imageView.setImageResource(R.drawable.forecast_collapse);
    }
}
