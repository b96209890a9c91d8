/*
 * Error-view helper subclass with static calls that attach a new instance, built from the view's
 * context and a fixed resource, and hide it again.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class StyledDialog extends ErrorViewHelper {
	public static final int DEFAULT;

	static {
		DEFAULT = 0;
	}

	public static void dismiss(View view) {
		ErrorViewHelper.hide(StyledDialog.class, view);
	}

	public static void attachDialog(View view) {
		ErrorViewHelper.show(view, new StyledDialog(view.getContext(), 2131558647));
	}

	public StyledDialog(Context context, int i) {
		super(context, i);
	}
}
