/*
 * A dialog click listener that ignores which button was pressed. It asks PermissionHelper to
 * handle a permission with the fragment's context, passing a deferred action bound to the
 * fragment. requireContext throws if the fragment is not attached, so this only works while the
 * fragment is attached.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import ch.admin.meteoswiss.crowdsourcing.reporting.ReportPublishFragment;

public final class ReportDialogClickListener implements DialogInterface.OnClickListener {
    public final ReportPublishFragment this$0;

    public ReportDialogClickListener(final ReportPublishFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        String tag = ReportPublishFragment.TAG;
        ReportPublishFragment fragment = this.this$0;
        Context context = fragment.requireContext();
        context.getClass();
        PermissionHelper.handlePermission(context, new DeferredAction(1, fragment));
    }
}
