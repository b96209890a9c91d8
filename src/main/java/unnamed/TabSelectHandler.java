package unnamed;

import ch.admin.meteoswiss.TabHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The snow host's first tab is shown: the toolbar takes its title (snow depth) and the view is
 * tracked, as SnowPrognosisInitializer does for the second tab.
 */
public final class TabSelectHandler implements Function0<Unit> {
    public final TabbedScreenBinding binding;
    public final TabHostFragment host;

    public TabSelectHandler(TabbedScreenBinding binding, TabHostFragment host) {
        this.binding = binding;
        this.host = host;
    }

    @Override
    public final Unit invoke() {
        binding.toolbar.setTitle(host.getString(2131886850));
        SurveyEvents.trackNavigation(ScreenId.SCHNEEHOEHE);
        return Unit.INSTANCE;
    }
}
