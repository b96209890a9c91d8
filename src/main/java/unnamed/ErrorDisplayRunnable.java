/*
 * Runnable that shows an error for a fragment's content view, with the fragment's loadData as the
 * retry action. It does nothing when ErrorViewHelper.isShown already reports one for that view.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.net.ScheduledLoaderFragment;

public final class ErrorDisplayRunnable implements Runnable {

  public final ScheduledLoaderFragment fragment;
  public final Exception exception;

  public ErrorDisplayRunnable(ScheduledLoaderFragment fragment, Exception exception) {
    this.fragment = fragment;
    this.exception = exception;
  }

  @Override
  public final void run() {
    View contentView = fragment.getContentView();
    // Skips showing the error when one is already reported for the view, so repeated runs add
    // nothing.
    if (ErrorViewHelper.isShown(AnimationHelper.class, contentView)) {
      return;
    }
    AnimationHelper.showError(
        fragment.getContentView(),
        exception,
        fragment::loadData,
        fragment.dataLoaded
    );
  }
}
