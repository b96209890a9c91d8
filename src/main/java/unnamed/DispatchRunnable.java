/*
 * Runnable that acts by kind: 0 runs the map renderer's timer thread, and any other kind calls
 * refresh on the target. A target of the wrong type throws ClassCastException.
 */
package unnamed;

import ch.admin.meteoswiss.shared.map.MapViewRenderer;

public final class DispatchRunnable
  implements Runnable {
  public final int kind;
  public final Object target;

  public DispatchRunnable(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 0:
        ((MapViewRenderer) target).runTimerThread();
        return;
      default:
        ((RefreshTarget) target).refresh();
        return;
    }
  }
}
