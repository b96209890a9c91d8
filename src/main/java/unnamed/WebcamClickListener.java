/*
 * Click handler on the aviation overview. It hands the host fragment a newly created webcams map
 * fragment on every click.
 */
package unnamed;

import android.view.View;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterWebcamsFragment;

/** On the aviation overview: opens the webcams map. */
public final class WebcamClickListener implements View.OnClickListener {
    public final FlugwetterOverviewFragment fragment;
    public final int kind;

    public WebcamClickListener(FlugwetterOverviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.showFragment(new FlugwetterWebcamsFragment());
    }
}
