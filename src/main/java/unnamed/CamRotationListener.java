/*
 * Observes rotation values in degrees and applies each one to the panorama view's camera.
 */
package unnamed;

import ch.admin.meteoswiss.view.PanoramaImageView;
import androidx.lifecycle.Observer;

public final class CamRotationListener implements Observer<Float> {

    public final PanoramaImageView view;

    public CamRotationListener(PanoramaImageView panoramaImageView) {
        this.view = panoramaImageView;
    }

    @Override
    public final void onChanged(Float obj) {
        // Negated degrees to radians
        float rotation = (float) (-obj / 180.0 * 3.141592653589793);
        // An observed 90 reaches the view as about -1.5708; a null value throws on unboxing before
        // this line.
        this.view.setCamRotation(rotation);
    }
}
