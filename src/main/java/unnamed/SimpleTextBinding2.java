/*
 * View binding for a layout whose FrameLayout root holds one required TextView; inflate fails with
 * the missing view's resource name when that view is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleTextBinding2 implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView textView;

    public SimpleTextBinding2(FrameLayout frameLayout, TextView textView) {
        this.rootView = frameLayout;
        this.textView = textView;
    }

    public static SimpleTextBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed only for layout params; attaching happens through addView when z is
        // true, which needs a non-null parent.
        View viewInflate = layoutInflater.inflate(2131558527, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131362056);
        if (textView != null) {
            return new SimpleTextBinding2((FrameLayout) viewInflate, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131362056)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the root is neither attached nor given parent layout params.
     */
    public static SimpleTextBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
