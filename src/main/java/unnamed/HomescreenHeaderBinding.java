/*
 * Inflates a home screen header layout and holds typed references to its ten views: a frame root,
 * five text views, a graph view, a rounded container, a progress bar and a plain view. inflate
 * looks up each child by ID in a fixed order and builds the binding only when all nine are found.
 * The first missing child aborts with an exception naming its resource, and getRoot hands back the
 * frame.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ch.admin.meteoswiss.v3.common.view.rounded.RoundFrameLayout;
import ch.admin.meteoswiss.view.graphs.HomescreenHeaderGraphView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomescreenHeaderBinding implements ViewBinding {
    public final HomescreenHeaderGraphView graphView;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView firstText;
    public final FrameLayout rootFrame;
    public final TextView secondText;
    public final RoundFrameLayout roundedContainer;
    public final ProgressBar progressBar;
    public final View divider;
    public final TextView footerText;

    /**
     * Arguments arrive in lookup order, not field order: the third, fourth and fifth text views
     * become labelText, valueText and footerText.
     */
    public HomescreenHeaderBinding(FrameLayout rootFrame, TextView textView, TextView textView2, HomescreenHeaderGraphView homescreenHeaderGraphView, RoundFrameLayout roundFrameLayout, ProgressBar progressBar, TextView textView3, TextView textView4, View view2, TextView textView5) {
        this.rootFrame = rootFrame;
        this.firstText = textView;
        this.secondText = textView2;
        this.graphView = homescreenHeaderGraphView;
        this.roundedContainer = roundFrameLayout;
        this.progressBar = progressBar;
        this.labelText = textView3;
        this.valueText = textView4;
        this.divider = view2;
        this.footerText = textView5;
    }

    /**
     * Inflates with no parent and no attaching, so the caller must add getRoot() to a view tree
     * itself.
     */
    public static HomescreenHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null because the view is added to it directly.
     */
    public static HomescreenHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing false for attachToRoot keeps the returned view as the layout's own root even
        // when z is true; attaching is done by hand just below.
        View rootView = layoutInflater.inflate(2131558718, viewGroup, false);
        if (z) {
            viewGroup.addView(rootView);
        }
        // i2 always holds the ID currently being looked up, so when a lookup returns null, the
        // exception below names that view.
        int i2 = 2131361887;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131361887);
        if (textView != null) {
            i2 = 2131361888;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131361888);
            if (textView2 != null) {
                i2 = 2131362307;
                HomescreenHeaderGraphView homescreenHeaderGraphView = (HomescreenHeaderGraphView) ViewBindings.findChildViewById(rootView, 2131362307);
                if (homescreenHeaderGraphView != null) {
                    i2 = 2131362308;
                    RoundFrameLayout roundFrameLayout = (RoundFrameLayout) ViewBindings.findChildViewById(rootView, 2131362308);
                    if (roundFrameLayout != null) {
                        i2 = 2131362405;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131362405);
                        if (progressBar != null) {
                            i2 = 2131362474;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131362474);
                            if (textView3 != null) {
                                i2 = 2131362856;
                                TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, 2131362856);
                                if (valueText != null) {
                                    i2 = 2131363004;
                                    View view2 = ViewBindings.findChildViewById(rootView, 2131363004);
                                    if (view2 != null) {
                                        i2 = 2131363005;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, 2131363005);
                                        if (footerText != null) {
                                            // The layout's root must be a FrameLayout for this
                                            // cast to succeed.
                                            return new HomescreenHeaderBinding((FrameLayout) rootView, textView, textView2, homescreenHeaderGraphView, roundFrameLayout, progressBar, textView3, valueText, view2, footerText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as one lookup returns null; the views found so far are dropped, and if z
        // was true the inflated view stays attached to viewGroup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i2)));
    }

    @Override
    public final View getRoot() {
        return rootFrame;
    }
}
