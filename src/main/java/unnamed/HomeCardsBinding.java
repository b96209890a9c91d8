/*
 * Binds a FrameLayout-rooted layout holding three rounded cards, each with a progress bar and an
 * image, plus a label for the first two. inflate creates the view unattached and optionally adds
 * it to the parent. It then resolves each child by ID in constructor order, and the first missing
 * one aborts with an exception naming it. getRoot hands back the inflated FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ch.admin.meteoswiss.v3.common.view.rounded.RoundFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeCardsBinding implements ViewBinding {
    /**
     * First card group: container, progress bar, image and label, resolved in that order.
     */
    public final RoundFrameLayout firstCard;
    public final ImageView firstImage;
    public final TextView firstLabel;
    public final ProgressBar firstProgress;
    public final FrameLayout root;
    /**
     * Second card group, mirroring the first with its own container, progress bar, image and
     * label.
     */
    public final RoundFrameLayout secondCard;
    public final ImageView secondImage;
    public final TextView secondLabel;
    public final ProgressBar secondProgress;
    /**
     * Third card group has a container, progress bar and image, but no label field.
     */
    public final RoundFrameLayout thirdCard;
    public final ImageView thirdImage;
    public final ProgressBar thirdProgress;

    /**
     * Arguments arrive in lookup order, grouped card by card, and are stored unchanged.
     */
    public HomeCardsBinding(FrameLayout frameLayout, RoundFrameLayout roundFrameLayout, ProgressBar progressBar, ImageView imageView, TextView textView, RoundFrameLayout roundFrameLayout2, ProgressBar progressBar2, ImageView imageView2, TextView textView2, RoundFrameLayout roundFrameLayout3, ProgressBar progressBar3, ImageView imageView3) {
        this.root = frameLayout;
        this.firstCard = roundFrameLayout;
        this.firstProgress = progressBar;
        this.firstImage = imageView;
        this.firstLabel = textView;
        this.secondCard = roundFrameLayout2;
        this.secondProgress = progressBar2;
        this.secondImage = imageView2;
        this.secondLabel = textView2;
        this.thirdCard = roundFrameLayout3;
        this.thirdProgress = progressBar3;
        this.thirdImage = imageView3;
    }

    public static HomeCardsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false lets viewGroup supply layout parameters while keeping
        // the returned view, not the parent, as the binding's root.
        View inflate = layoutInflater.inflate(2131558719, viewGroup, false);
        // When z is true the caller must pass a non-null viewGroup, since addView is called on it
        // directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        // i tracks the ID being looked up; each step overwrites it before its lookup, so the final
        // exception reports the first child that came back null.
        int i = 2131361874;
        // Lookups search inside the inflated view, not the parent, so views elsewhere under
        // viewGroup are never matched.
        RoundFrameLayout roundFrameLayout = (RoundFrameLayout) ViewBindings.findChildViewById(inflate, 2131361874);
        if (roundFrameLayout != null) {
            i = 2131361875;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131361875);
            if (progressBar != null) {
                i = 2131361876;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131361876);
                if (imageView != null) {
                    i = 2131362643;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362643);
                    if (textView != null) {
                        i = 2131362644;
                        RoundFrameLayout roundFrameLayout2 = (RoundFrameLayout) ViewBindings.findChildViewById(inflate, 2131362644);
                        if (roundFrameLayout2 != null) {
                            i = 2131362645;
                            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131362645);
                            if (progressBar2 != null) {
                                i = 2131362646;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362646);
                                if (imageView2 != null) {
                                    i = 2131362783;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362783);
                                    if (textView2 != null) {
                                        i = 2131362784;
                                        RoundFrameLayout roundFrameLayout3 = (RoundFrameLayout) ViewBindings.findChildViewById(inflate, 2131362784);
                                        if (roundFrameLayout3 != null) {
                                            i = 2131362785;
                                            ProgressBar progressBar3 = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131362785);
                                            if (progressBar3 != null) {
                                                i = 2131362786;
                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362786);
                                                if (imageView3 != null) {
                                                    // The cast requires the layout's root to be a
                                                    // FrameLayout; any other root type fails with
                                                    // ClassCastException.
                                                    return new HomeCardsBinding((FrameLayout) inflate, roundFrameLayout, progressBar, imageView, textView, roundFrameLayout2, progressBar2, imageView2, textView2, roundFrameLayout3, progressBar3, imageView3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID held in i into a resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * With no parent, the view is neither attached nor given parent-derived layout parameters.
     */
    public static HomeCardsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
