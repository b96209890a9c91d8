/*
 * Hides the fragment's hint view once its animation ends, using GONE so the view also stops taking
 * layout space.
 */
package ch.admin.meteoswiss;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideViewListener extends AnimatorListenerAdapter {
  public final LegacyAnimationBaseFragment fragment;

  public HideViewListener(LegacyAnimationBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onAnimationEnd(Animator animation) {
    fragment.hintView.setVisibility(View.GONE);
  }
}
