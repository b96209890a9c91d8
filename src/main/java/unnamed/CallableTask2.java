/*
 * Sets the toolbar subtitle of a tab binding to a string resource and records a navigation event,
 * packaged as a no-argument Kotlin function that returns Unit.
 */
package unnamed;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The action of the general-situation tab of WeatherTabFragment: first is its binding, second the
 * fragment.
 */
public final class CallableTask2 implements Function0<Unit> {
  public final int kind;
  public final Object first;
  public final Object second;

  public CallableTask2(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Unit invoke() {
    // The fields are cast without checks, so building the task with other types makes invoke throw
    // ClassCastException.
    TabbedScreenBinding binding = (TabbedScreenBinding) this.first;
    WeatherTabFragment fragment = (WeatherTabFragment) this.second;
    V3Toolbar toolbar = binding.toolbar;
    String string = fragment.getString(2131887827);
    toolbar.setSubTitle(string);
    SurveyEvents.trackNavigation(ScreenId.WETTERBERICHT_ALLGEMEINE_LAGE);
    return Unit.INSTANCE;
  }
}
