package unnamed;

import ch.admin.meteoswiss.v3.pollen.PollenAnimationFragment;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;

public final class PollenFragmentFactory implements Function0 {
    public final int type;

    public PollenFragmentFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Only type 0 yields the pollen animation fragment, and any other value yields the
        // serializer of a survey question list.
        switch (this.type) {
            case 0:
                return new PollenAnimationFragment();
            default:
                return new ArrayListSerializer<>(SurveyQuestion.Companion.serializer());
        }
    }
}
