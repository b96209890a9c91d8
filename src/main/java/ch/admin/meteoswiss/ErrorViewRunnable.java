/*
 * Shows a full-view error for the blog fragment with a BlogRefreshRunnable as its retry action,
 * unless an error view is already shown there.
 */
package ch.admin.meteoswiss;

import android.view.View;

import unnamed.AnimationHelper;
import unnamed.ErrorViewHelper;

public final class ErrorViewRunnable implements Runnable {

    public final BlogEndlessListBaseFragment fragment;
    public final Exception error;

    public ErrorViewRunnable(BlogEndlessListBaseFragment fragment, Exception error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final void run() {
        BlogEndlessListBaseFragment fragment = this.fragment;
        View view = fragment.getView();
        // Show the error view only if none is shown yet
        if (!ErrorViewHelper.isShown(AnimationHelper.class, view)) {
            // Because of the check above, a second failure while an error view is visible leaves
            // the existing view as it is.
            AnimationHelper.showError(fragment.getView(), error, new BlogRefreshRunnable(fragment), false);
        }
    }
}
