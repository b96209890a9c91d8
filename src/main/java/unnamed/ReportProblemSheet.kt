package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet that the report popup's "report a problem" action opens, with ARG_MELDUNG_ID and
 * ARG_HAS_IMAGE as arguments. No file holds its form, so it opens empty.
 */
class ReportProblemSheet : BottomSheetDialogFragment()
