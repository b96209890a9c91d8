package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The aviation text forecasts' tab of the powered-flight forecast is shown: its name is the toolbar's subtitle, and the
 * view is tracked and written to the aviation protocol.
 */
public final class ThreeTabFirstTabCreatedCallback implements Function0<Unit> {
    public final ThreeTabHostFragment fragment;
    public final TabbedScreenBinding binding;
    public final String title;

    public ThreeTabFirstTabCreatedCallback(ThreeTabHostFragment fragment, TabbedScreenBinding binding, String title) {
        this.fragment = fragment;
        this.binding = binding;
        this.title = title;
    }

    @Override
    public final Unit invoke() {
        String tabName = fragment.getString(2131886649);
        binding.toolbar.setSubTitle(tabName);
        SurveyEvents.trackNavigation(ScreenId.FLUGWETTER_TEXTPRODUKTE_MOTORFLUG);
        ProtocolRepository.addEntry(fragment.requireContext(), title, tabName);
        return Unit.INSTANCE;
    }
}
