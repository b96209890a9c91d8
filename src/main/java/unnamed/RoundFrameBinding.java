/*
 * Binds an inflated layout whose root is a FrameLayout and whose one required child is a
 * RoundFrameLayout. inflate adds the root to the parent only on request. It throws
 * NullPointerException naming the child's resource when that child is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ch.admin.meteoswiss.v3.common.view.rounded.RoundFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundFrameBinding implements ViewBinding {
	public final FrameLayout rootView;
	public final RoundFrameLayout roundFrame;

	public RoundFrameBinding(FrameLayout frameLayout, RoundFrameLayout roundFrameLayout) {
		this.rootView = frameLayout;
		this.roundFrame = roundFrameLayout;
	}

	public static RoundFrameBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@Override
	public final View getRoot() {
		return this.rootView;
	}

	public static RoundFrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
		View inflate = layoutInflater.inflate(2131558711, viewGroup, false);
		// When z is true, viewGroup must be non-null, since addView is called on it directly.
		if (z) {
			viewGroup.addView(inflate);
		}
		RoundFrameLayout roundFrameLayout = (RoundFrameLayout) ViewBindings.findChildViewById(inflate, 2131361992);
		if (roundFrameLayout != null) {
			return new RoundFrameBinding((FrameLayout) inflate, roundFrameLayout);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131361992)));
	}
}
