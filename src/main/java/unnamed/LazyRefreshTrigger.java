/*
 * Enabled refresh callback that reads a Function0 from the holder on each refresh and runs it,
 * rather than reading it when constructed.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyRefreshTrigger extends EnabledCallback {
  public final ValueHolder lazyHolder;

  public LazyRefreshTrigger(ValueHolder holder) {
    super(true);
    lazyHolder = holder;
  }

  @Override
  public final void onRefresh() {
    ((Function0) lazyHolder.getValue()).invoke();
  }
}
