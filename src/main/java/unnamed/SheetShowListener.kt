/*
 * When the dialog shows, it stretches the sheet to full height if asked. It then registers a slide
 * callback that starts the background fade once. Only after that does it request the expanded
 * state, so the slide that expanding causes is already observed.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A shown ContentSheetDialogFragment slides its sheet up (full height when [isFullscreen]); the
 * sheet's slide fades the [background] in.
 */
class SheetShowListener(
    private val isFullscreen: Boolean,
    private val fragment: ContentSheetDialogFragment,
    private val dialog: BottomSheetDialog,
    private val background: TransitionDrawable
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        if (isFullscreen) {
            // If the dialog has no view with Material's sheet id, the height stays as it was.
            dialog.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                it.layoutParams = it.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
            }
        }
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // This flag makes the fade start only on the first slide of the sheet. Later slides,
            // including dragging the sheet down, do not restart it.
            private var started = false
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (!started) {
                    started = true
                    // The fade runs for the platform's medium animation time.
                    background.startTransition(bottomSheet.resources.getInteger(android.R.integer.config_mediumAnimTime))
                }
            }
        })
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
