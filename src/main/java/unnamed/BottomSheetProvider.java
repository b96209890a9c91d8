package unnamed;

import android.app.Dialog;
import kotlin.jvm.functions.Function0;

public final class BottomSheetProvider implements Function0 {
    public final ContentSheetDialogFragment fragment;

    public BottomSheetProvider(ContentSheetDialogFragment contentSheetDialogFragment) {
        this.fragment = contentSheetDialogFragment;
    }

    /**
     * Returns the sheet behavior, or null when the dialog is absent or is not a BottomSheetDialog.
     */
    @Override
    public final Object invoke() {
        Dialog dialog = this.fragment.dialog;
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = dialog instanceof com.google.android.material.bottomsheet.BottomSheetDialog ? (com.google.android.material.bottomsheet.BottomSheetDialog) dialog : null;
        if (bottomSheetDialog != null) {
            // Builds the container first when no behavior exists yet, so the behavior is created
            // before it is returned.
            if (bottomSheetDialog.behavior == null) {
                bottomSheetDialog.ensureContainerAndBehavior();
            }
            return bottomSheetDialog.behavior;
        }
        return null;
    }
}
