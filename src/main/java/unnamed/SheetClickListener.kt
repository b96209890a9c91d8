package unnamed

import android.view.View

/** The close button of a ContentSheetDialogFragment: dismisses the sheet. */
class SheetClickListener(kind: Int, private val fragment: ContentSheetDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismiss()
    }
}
