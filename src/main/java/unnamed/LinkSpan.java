package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A ClickableSpan subclass for link runs to support click functionality.
 */
public final class LinkSpan extends ClickableSpan {

    /**
     * The LinkData object associated with this click span.
     */
    public final LinkData target;

    /**
     * Constructor to initialize LinkSpan with a LinkData object reference.
     *
     * @param target the LinkData object containing link information.
     */
    public LinkSpan(LinkData target) {
        super();
        // The target is stored as given, so a null target is only detected when the span is
        // clicked.
        this.target = target;
    }

    /**
     * Handles a click on this span.
     *
     * @param widget the view that was clicked.
     */
    @Override
    public final void onClick(View widget) {
        // Only requires the target to be present; throws if it is null
        target.getClass();
    }
}
