/*
 * View binding for the overview item layout. bind looks up the required child views in the given
 * root and throws if any is missing, and inflate creates the layout and then binds it. The root
 * must be a FrameLayout, because bind casts it.
 */
package unnamed;

import ch.admin.meteoswiss.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ch.admin.meteoswiss.v3.common.view.rounded.RoundLinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverviewItemBinding implements ViewBinding {
	public final FrameLayout rootLayout;
	public final TextView firstLabel;
	public final TextView secondLabel;
	public final TextView thirdLabel;

	public OverviewItemBinding(FrameLayout rootLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
		this.rootLayout = rootLayout;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.thirdLabel = thirdLabel;
	}

	public static OverviewItemBinding bind(View view) {
		// resId tracks the view currently being looked up, so the error message names the first
		// one that is missing.
		int resId = R.id.label_first;
		TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, R.id.label_first);
		if (firstLabel != null) {
			resId = R.id.label_second;
			TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, R.id.label_second);
			if (secondLabel != null) {
				resId = R.id.rounded_layout;
				// The rounded layout is only checked for presence; it is not stored in the
				// binding.
				RoundLinearLayout roundedLayout = (RoundLinearLayout) ViewBindings.findChildViewById(view, R.id.rounded_layout);
				if (roundedLayout != null) {
					TextView thirdLabel = (TextView) ViewBindings.findChildViewById(view, R.id.speed);
					if (thirdLabel != null) {
						return new OverviewItemBinding(
								(FrameLayout) view,
								firstLabel,
								secondLabel,
								thirdLabel);
					}
					// Reached only when the speed view is missing, so the message names that view.
					resId = R.id.speed;
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(resId));
	}

	public static OverviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
		// Passing the parent with attachToRoot false gives the view the parent's layout params,
		// and the view is added by hand afterwards so that bind still receives the item's own
		// root.
		View view = inflater.inflate(R.layout.overview_item, parent, false);
		if (attachToRoot) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static OverviewItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public View getRoot() {
		return rootLayout;
	}
}
