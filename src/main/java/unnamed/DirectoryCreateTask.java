package unnamed;

import android.widget.ImageView;

import ch.admin.meteoswiss.precipitationProbability.PrecipitationProbabilityDetailFragment;
import ch.admin.meteoswiss.view.SlidingDrawer;

import io.ralmetra.layer.animation.animation.ColorScaleInfo;

import java.io.File;

/**
 * What target holds depends on the method called: an ImageView for onDrawerOpened, a File for
 * run. The wrong type throws ClassCastException.
 */
public final class DirectoryCreateTask implements SlidingDrawer.OnDrawerOpenListener {

    public final Object target;

    public DirectoryCreateTask(Object target) {
        this.target = target;
    }

    @Override
    public void onDrawerOpened() {
        ColorScaleInfo colorScaleInfo = PrecipitationProbabilityDetailFragment.colorScaleInfo;
        ((ImageView) this.target).setImageResource(2131230930);
    }

    /** The half of Sentry's runtime callback (an interface the served Sentry lacks); nothing calls it. */
    public Object run() {
        // mkdirs returns false if the directory already exists or could not be created. The result
        // is boxed to a Boolean.
        return ((File) this.target).mkdirs();
    }

}
