/*
 * Binds the children of an inflated layout to typed fields, with the root LinearLayout as the
 * binding root. The three-argument inflate inflates without attaching, adds the root to the parent
 * only on request, then looks up children by ID. Three fragment containers and one view are
 * required, and failure throws NullPointerException. The overlay and separator are optional and
 * may be null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerLayoutBinding implements ViewBinding {
	public final LinearLayout rootView;
	public final FragmentContainerView fragmentContainer;
	public final FragmentContainerView homeContainer;
	public final FragmentContainerView mapContainer;
	public final View statusBarBackground;
	public final LinearLayout overlay;
	public final View separator;

	public ContainerLayoutBinding(LinearLayout linearLayout, FragmentContainerView fragmentContainerView, FragmentContainerView fragmentContainerView2, FragmentContainerView fragmentContainerView3, View view, LinearLayout linearLayout2, View view2) {
		this.rootView = linearLayout;
		this.fragmentContainer = fragmentContainerView;
		this.homeContainer = fragmentContainerView2;
		this.mapContainer = fragmentContainerView3;
		this.statusBarBackground = view;
		this.overlay = linearLayout2;
		this.separator = view2;
	}

	/**
	 * Passes a null parent and no attach, so no parent-derived layout params are applied to the
	 * root.
	 */
	public static ContainerLayoutBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, null, false);
	}

	@Override
	public final View getRoot() {
		return this.rootView;
	}

	public static ContainerLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
		View inflate = layoutInflater.inflate(2131558682, viewGroup, false);
		// When z is true, viewGroup must be non-null, since addView is called on it directly.
		if (z) {
			viewGroup.addView(inflate);
		}
		// i always holds the ID of the required view being looked up, so the exception below names
		// the first one that is missing.
		int i = 2131362278;
		FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(inflate, 2131362278);
		if (fragmentContainerView != null) {
			i = 2131362279;
			FragmentContainerView fragmentContainerView2 = (FragmentContainerView) ViewBindings.findChildViewById(inflate, 2131362279);
			if (fragmentContainerView2 != null) {
				i = 2131362280;
				FragmentContainerView fragmentContainerView3 = (FragmentContainerView) ViewBindings.findChildViewById(inflate, 2131362280);
				if (fragmentContainerView3 != null) {
					View h = ViewBindings.findChildViewById(inflate, 2131362482);
					i = 2131362483;
					View h2 = ViewBindings.findChildViewById(inflate, 2131362483);
					if (h2 != null) {
						// These two lookups are not null-checked, so overlay and separator can be
						// null in the returned binding.
						LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362769);
						View h3 = ViewBindings.findChildViewById(inflate, 2131362770);
						return new ContainerLayoutBinding((LinearLayout) inflate, fragmentContainerView, fragmentContainerView2, fragmentContainerView3, h2, linearLayout, h3);
					}
				}
			}
		}
		// Reached only when a required lookup returns null. getResourceName turns ID i into its
		// resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
	}
}
