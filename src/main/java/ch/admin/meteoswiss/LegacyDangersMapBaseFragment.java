/*
 * Base for map screens that show a warning panel: a back press first closes an open panel and
 * consumes the event, and only otherwise falls through to the default handling. The map camera is
 * stored under the MAP mode.
 */
package ch.admin.meteoswiss;

import unnamed.MapPositionStore;
import unnamed.WarningEntryAdapter;

public abstract class LegacyDangersMapBaseFragment<T> extends LegacyMapControllerFragment<T> {
  public WarningEntryAdapter overlayPanel;

  @Override public final MapPositionStore.MapMode getMapMode() {
    return MapPositionStore.MapMode.MAP;
  }

  @Override public final boolean onBackPressed() {
    if (overlayPanel != null && overlayPanel.shown) {
      dismissPanel();
      return true;
    }
    return super.onBackPressed();
  }

  public void dismissPanel() {
    if (overlayPanel != null) {
      overlayPanel.hide();
      // Clearing the reference lets the next back press fall through to the default handling.
      overlayPanel = null;
    }
  }
}
