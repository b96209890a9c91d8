package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind decides how first and second are cast; any value other than 0 takes the toolbar branch.
 */
public final class CallableTask2 implements Function0 {
  public final int kind;
  public final Object first;
  public final Object second;

  public CallableTask2(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke() {
    if (this.kind == 0) {
      ChainedTask chainedTask = (ChainedTask) this.first;
      Mapper mapper = (Mapper) this.second;
      Promise promise = (Promise) chainedTask.source.call();
      // A promise that is not ready is treated the same as no promise, and EMPTY is returned.
      if (!promise.isReady()) {
        promise = null;
      }
      if (promise == null) {
        return EmptyResult.EMPTY;
      }
      return mapper.map(promise).withValue(promise.valueAt(0L));
    }
    TabbedScreenBinding binding = (TabbedScreenBinding) this.first;
    WeatherTabFragment fragment = (WeatherTabFragment) this.second;
    Toolbar toolbar = binding.toolbar;
    String string = fragment.getString(2131887827);
    toolbar.setSubTitle(string);
    // The navigation event is tracked only after the subtitle is set.
    SurveyEvents.trackNavigation(ScreenId.WETTERBERICHT_ALLGEMEINE_LAGE);
    return Unit.INSTANCE;
  }
}
