/*
 * View binding for a loading-item layout. inflate builds the view tree, looks up each required
 * child by id, and either wraps the children in a binding or throws, naming the first missing id.
 * Two ids are checked for presence without being kept as fields. getRoot returns the inflated
 * FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.admin.meteoswiss.v3.common.view.rounded.RoundConstraintLayout;
import ch.admin.meteoswiss.v3.common.view.rounded.RoundFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingItemBinding implements ViewBinding {

    public final ImageView icon;
    public final LinearLayout icons;
    public final ImageView imageView2;
    public final ConstraintLayout placeholderContainer;
    public final RoundConstraintLayout placeholderTitle;
    public final ProgressBar progress;
    public final ProgressBar progressIcon;
    public final FrameLayout root;
    public final RoundFrameLayout titleProgress;

    /**
     * Only stores the views; all presence checks happen in inflate.
     */
    public LoadingItemBinding(FrameLayout frameLayout, RoundFrameLayout roundFrameLayout, ProgressBar progressBar, ImageView imageView, LinearLayout linearLayout, ConstraintLayout constraintLayout, RoundConstraintLayout roundConstraintLayout, ProgressBar progressBar2, ImageView imageView2) {
        this.root = frameLayout;
        this.titleProgress = roundFrameLayout;
        this.progress = progressBar;
        this.icon = imageView;
        this.icons = linearLayout;
        this.placeholderContainer = constraintLayout;
        this.placeholderTitle = roundConstraintLayout;
        this.progressIcon = progressBar2;
        this.imageView2 = imageView2;
    }

    public static LoadingItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so the parent still supplies layout params; the view is
        // then added by hand only when z is true.
        View viewInflate = layoutInflater.inflate(2131558709, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        // Preset to the first id, so a missing first view needs no else branch to set it.
        int i = 2131361915;
        // Lookups run in layout order and stop at the first null, so no later view is searched
        // once one fails.
        RoundFrameLayout roundFrameLayout = (RoundFrameLayout) ViewBindings.findChildViewById(viewInflate, 2131361915);
        if (roundFrameLayout != null) {
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(viewInflate, 2131361916);
            if (progressBar != null) {
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131361917);
                if (imageView != null) {
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131362090);
                    if (linearLayout != null) {
                        // This view is only required to exist; the result is not stored.
                        if (ViewBindings.findChildViewById(viewInflate, 2131362091) != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, 2131362092);
                            if (constraintLayout != null) {
                                RoundConstraintLayout roundConstraintLayout = (RoundConstraintLayout) ViewBindings.findChildViewById(viewInflate, 2131362094);
                                if (roundConstraintLayout != null) {
                                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(viewInflate, 2131362095);
                                    if (progressBar2 != null) {
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131362096);
                                        if (imageView2 != null) {
                                            // A presence check only, like the earlier unstored id;
                                            // on success, all eight children and the root are
                                            // bound.
                                            if (ViewBindings.findChildViewById(viewInflate, 2131362490) != null) {
                                                // The layout's root must be a FrameLayout for this
                                                // cast to succeed.
                                                return new LoadingItemBinding((FrameLayout) viewInflate, roundFrameLayout, progressBar, imageView, linearLayout, constraintLayout, roundConstraintLayout, progressBar2, imageView2);
                                            }
                                            // Each else branch records the id that failed; for
                                            // example, a missing view at 2131362096 sets i to that
                                            // id and skips all later lookups.
                                            i = 2131362490;
                                        } else {
                                            i = 2131362096;
                                        }
                                    } else {
                                        i = 2131362095;
                                    }
                                } else {
                                    i = 2131362094;
                                }
                            } else {
                                i = 2131362092;
                            }
                        } else {
                            i = 2131362091;
                        }
                    } else {
                        i = 2131362090;
                    }
                } else {
                    i = 2131361917;
                }
            } else {
                i = 2131361916;
            }
        }
        // Reached only when a lookup failed; the message carries the resource name of i rather
        // than the raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Passes no parent, so the root gets no parent layout params and is not attached.
     */
    public static LoadingItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
