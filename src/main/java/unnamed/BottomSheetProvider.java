/*
 * On each call, supplies the bottom-sheet behavior of the fragment's current dialog. It returns
 * null when the fragment has no dialog or the dialog is not a material BottomSheetDialog, so
 * callers must handle null.
 */
package unnamed;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function0;

public final class BottomSheetProvider implements Function0<BottomSheetBehavior<FrameLayout>> {
    public final ContentSheetDialogFragment fragment;

    public BottomSheetProvider(ContentSheetDialogFragment contentSheetDialogFragment) {
        this.fragment = contentSheetDialogFragment;
    }

    @Override
    public final BottomSheetBehavior<FrameLayout> invoke() {
        // The dialog is read at call time rather than in the constructor, so a dialog created
        // after this provider is still found.
        Dialog dialog = this.fragment.getDialog();
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = dialog instanceof com.google.android.material.bottomsheet.BottomSheetDialog ? (com.google.android.material.bottomsheet.BottomSheetDialog) dialog : null;
        if (bottomSheetDialog != null) {
            // getBehavior builds the container first when no behavior exists yet.
            return bottomSheetDialog.getBehavior();
        }
        return null;
    }
}
