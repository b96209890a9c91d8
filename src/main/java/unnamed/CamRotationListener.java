package unnamed;

import ch.admin.meteoswiss.view.PanoramaImageView;
import kotlin.Unit;

public final class CamRotationListener implements q13 {

    public final PanoramaImageView view;

    public CamRotationListener(PanoramaImageView panoramaImageView) {
        this.view = panoramaImageView;
    }

    @Override
    public final Object k(Object obj) {
        // Negated degrees to radians
        float rotation = (float) (-(Float) obj / 180.0 * 3.141592653589793);
        this.view.setCamRotation(rotation);
        return Unit.INSTANCE;
    }
}
