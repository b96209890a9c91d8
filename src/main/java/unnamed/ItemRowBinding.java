/*
 * Binds the children of an inflated layout to typed fields: four text views, an AppCompatImageView
 * and a nested LinearLayout, with the root LinearLayout as the binding root. The three-argument
 * inflate inflates without attaching, adds the root to the parent only on request, then looks up
 * all six children by ID in a fixed order. All six are required.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRowBinding implements ViewBinding {
	public final LinearLayout rootView;
	public final TextView text1;
	public final TextView text2;
	public final AppCompatImageView icon;
	public final TextView text3;
	public final LinearLayout container;
	public final TextView text4;

	public ItemRowBinding(LinearLayout linearLayout, TextView textView, TextView textView2, AppCompatImageView appCompatImageView, TextView textView3, LinearLayout linearLayout2, TextView textView4) {
		this.rootView = linearLayout;
		this.text1 = textView;
		this.text2 = textView2;
		this.icon = appCompatImageView;
		this.text3 = textView3;
		this.container = linearLayout2;
		this.text4 = textView4;
	}

	/**
	 * Uses a null parent and no attach, so the root gets no parent-derived layout params.
	 */
	public static ItemRowBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@Override
	public final View getRoot() {
		return this.rootView;
	}

	public static ItemRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
		View inflate = layoutInflater.inflate(2131558532, viewGroup, false);
		// When z is true, viewGroup must be non-null, because addView is called on it without a
		// check.
		if (z) {
			viewGroup.addView(inflate);
		}
		// i is updated before each lookup, so after any failed lookup it holds exactly the ID that
		// was missing.
		int i = 2131362106;
		TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362106);
		if (textView != null) {
			i = 2131362107;
			TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362107);
			if (textView2 != null) {
				i = 2131362108;
				AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, 2131362108);
				if (appCompatImageView != null) {
					i = 2131362109;
					TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362109);
					if (textView3 != null) {
						i = 2131362110;
						LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362110);
						if (linearLayout != null) {
							i = 2131362111;
							TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131362111);
							if (textView4 != null) {
								// Reached only when all six lookups returned non-null views.
								return new ItemRowBinding((LinearLayout) inflate, textView, textView2, appCompatImageView, textView3, linearLayout, textView4);
							}
						}
					}
				}
			}
		}
		// Converts the missing ID to its resource name for the message, so the exception names the
		// absent view.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
	}
}
