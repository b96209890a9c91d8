package unnamed;

import android.view.View;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;

/** The toolbar's error action on the aviation overview: shows the load error again, with its retry. */
public final class LoadErrorAction implements Runnable {
    public final FlugwetterOverviewFragment fragment;
    public final Exception error;

    public LoadErrorAction(FlugwetterOverviewFragment fragment, Exception error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final void run() {
        View view = fragment.getView();
        if (view != null && !ErrorViewHelper.isShown(AnimationHelper.class, view)) {
            AnimationHelper.showError(view, error, new ErrorRetryListener(0, fragment), true);
        }
    }
}
