/*
 * Refreshes a fragment's animation screen as a Runnable. It does nothing without a content view;
 * otherwise it redraws the scroller, updates time labels for a positive start time, fades in the
 * hint view, then shows one overlay on the content view and removes the other two. useFirstPhase
 * takes precedence over useSecondPhase, which takes precedence over a non-empty activeTypes. If
 * none holds, the overlays are left as they are.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.LegacyAnimationBaseFragment;
import ch.admin.meteoswiss.LegacyAnimationBaseFragment.AnimationCallbacks;

public final class FragmentAnimationUpdater implements Runnable {
  public final AnimationCallbacks listener;
  public final long startTime;
  public final long duration;
  public final boolean fadeIn;
  public final boolean useFirstPhase;
  public final boolean useSecondPhase;

  public FragmentAnimationUpdater(
      AnimationCallbacks listener,
      long startTime,
      long duration,
      boolean fadeIn,
      boolean useFirstPhase,
      boolean useSecondPhase
  ) {
    this.listener = listener;
    this.startTime = startTime;
    this.duration = duration;
    this.fadeIn = fadeIn;
    this.useFirstPhase = useFirstPhase;
    this.useSecondPhase = useSecondPhase;
  }

  @Override
  public final void run() {
    AnimationCallbacks callbacks = this.listener;
    LegacyAnimationBaseFragment fragment = callbacks.fragment;
    View container = fragment.getContentView();
    if (container == null) {
      return;
    }
    fragment.scroller.invalidate();
    long startTime = this.startTime;
    // A zero or negative start time skips the label update.
    if (startTime > 0) {
      fragment.updateTimeLabels(this.duration, this.fadeIn);
    }
    int visibility = fragment.hintView.getVisibility();
    View view = fragment.hintView;
    // Visibility 0 is View.VISIBLE. A hidden hint is made visible first so that its 200 ms fade to
    // full alpha can be seen.
    if (visibility != 0) {
      view.setVisibility(0);
      fragment.hintView.animate().alpha(1f).setDuration(200L).setListener(null);
    } else {
      view.animate().setListener(null).alpha(1f).setDuration(200L);
    }
    if (this.useFirstPhase) {
      if (!ErrorViewHelper.isShown(AnimationHelper.class, container)) {
        // The isShown guard avoids adding a second error view. startImageAndSectionLoader from the
        // callbacks is passed along as its action.
        AnimationHelper.showError(container, null, callbacks::startImageAndSectionLoader, true);
      }
      StyledDialog.dismiss(container);
      MessageDialog.hideFrom(container);
    } else if (this.useSecondPhase) {
      if (!ErrorViewHelper.isShown(StyledDialog.class, container)) {
        StyledDialog.attachDialog(container);
      }
      AnimationHelper.removeError(fragment.getContentView());
      MessageDialog.hideFrom(container);
    } else if (fragment.activeTypes.size() > 0) {
      if (!ErrorViewHelper.isShown(MessageDialog.class, container)) {
        ErrorViewHelper.show(container, new MessageDialog(container.getContext(), 2131887406));
      }
      StyledDialog.dismiss(container);
      AnimationHelper.removeError(container);
    }
  }
}
