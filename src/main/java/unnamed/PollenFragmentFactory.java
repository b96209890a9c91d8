package unnamed;

import ch.admin.meteoswiss.v3.pollen.PollenAnimationFragment;
import kotlin.jvm.functions.Function0;

public final class PollenFragmentFactory implements Function0 {
    public final int type;

    public PollenFragmentFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Only type 0 yields the pollen animation fragment, and any other value yields the survey
        // adapter.
        switch (this.type) {
            case 0:
                return new PollenAnimationFragment();
            default:
                return new SurveyQuestionAdapter<>(SurveyQuestion.Companion.DEFAULT);
        }
    }
}
