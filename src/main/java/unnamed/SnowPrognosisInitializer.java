/*
 * Sets up a tabbed screen's toolbar for the snow prognosis view. It sets the title from a string
 * resource, adds an animation item tied to the host fragment, and records a navigation event.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.TabHostFragment;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SnowPrognosisInitializer implements Function0<Unit> {
    public final TabbedScreenBinding binding;
    public final TabHostFragment host;

    public SnowPrognosisInitializer(TabbedScreenBinding binding, TabHostFragment host) {
        this.binding = binding;
        this.host = host;
    }

    @Override
    public final Unit invoke() {
        TabbedScreenBinding binding = this.binding;
        V3Toolbar toolbar = binding.toolbar;
        Fragment host = this.host;
        toolbar.setTitle(host.getString(2131886851));
        // The added item carries a fixed screen label, the default animation settings and the host
        // fragment.
        binding.toolbar.addItem(2131231024, new AnimationElement("SnowPrognosis", AnimationDefaults.DEFAULT, host));
        Lazy label = SurveyEvents.lazyEventLabel;
        // Tracking runs on each invocation, so calling this more than once records repeated
        // navigation events.
        SurveyEvents.trackNavigation(ScreenId.NEUSCHNEEPROGNOSE);
        return Unit.INSTANCE;
    }
}
