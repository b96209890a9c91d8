/*
 * Binds a layout that is inflated straight into a caller-given parent, collecting two image views,
 * a linear layout and three text views from it. inflate checks each required child in a fixed
 * order and either returns a binding holding them all or throws naming the first missing ID. The
 * parent itself serves as the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.admin.meteoswiss.shared.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView iconEnd;
    public final ImageView iconStart;
    public final View rootView;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView titleText;

    /**
     * Parameter order differs from field order: the first image view becomes iconStart and the
     * second iconEnd.
     */
    public ContentBinding(ViewGroup view, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = view;
        this.iconStart = imageView;
        this.iconEnd = imageView2;
        this.container = linearLayout;
        this.primaryText = textView;
        this.secondaryText = textView2;
        this.titleText = textView3;
    }

    public static ContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A parent is mandatory because the layout is attached to it and every child is then
        // looked up inside it.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to viewGroup, so children are searched for
        // in the parent rather than in a separately returned view.
        layoutInflater.inflate(2131558743, viewGroup);
        // i always holds the ID currently being looked up, so the exception at the end names
        // whichever child was missing first.
        int i = 2131361934;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewGroup, 2131361934);
        if (imageView != null) {
            i = 2131361935;
            // This child must exist for binding to succeed, but no reference to it is kept.
            if (ViewBindings.findChildViewById(viewGroup, 2131361935) != null) {
                i = 2131362190;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewGroup, 2131362190);
                if (imageView2 != null) {
                    i = 2131362521;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewGroup, 2131362521);
                    if (linearLayout != null) {
                        i = 2131362818;
                        TextView textView = (TextView) ViewBindings.findChildViewById(viewGroup, 2131362818);
                        if (textView != null) {
                            i = 2131362819;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(viewGroup, 2131362819);
                            if (textView2 != null) {
                                i = R.id.title;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(viewGroup, R.id.title);
                                if (textView3 != null) {
                                    return new ContentBinding(viewGroup, imageView, imageView2, linearLayout, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID in i into
        // a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Returns the parent that was passed to inflate, not a view created by this binding.
        return this.rootView;
    }
}
