package unnamed;

import java.util.ArrayList;

import ch.admin.meteoswiss.animations.AnimationDataModel;
import ch.admin.meteoswiss.animations.SectionImpl;

/** An animation overview of one image layer: its sections (AnimationSingleImageLayerRequestFragment). */
public class AnimationData extends AnimationDataModel {
    public final ArrayList<SectionImpl> getSections() {
        return getData();
    }
}
