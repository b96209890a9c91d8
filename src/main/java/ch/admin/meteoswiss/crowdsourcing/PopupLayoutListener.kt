/*
 * Fills the report popup for one report on the container's next layout pass, then removes itself
 * so it runs once per selection. It reuses the fragment's toast or creates one bound to the popup
 * content, whose close action clears the selection. The toast's problem action opens
 * ReportProblemSheet for the reported item.
 */
package ch.admin.meteoswiss.crowdsourcing

import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung
import unnamed.CrowdsourcingLayoutBinding
import unnamed.CrowdsourcingReportToast
import unnamed.ReportProblemSheet

class PopupLayoutListener(private val fragment: CrowdsourcingMapFragment, val binding: CrowdsourcingLayoutBinding, private val meldung: CrowdsourcingMeldung) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        // Created lazily and stored on the fragment, so later selections reuse it until
        // onDestroyView drops it.
        val toast = fragment.reportToast ?: let {
            val viewModel = fragment.viewModel
            CrowdsourcingReportToast(
                binding.content,
                Runnable { viewModel.selection.value = null },
                fragment.lifecycle.coroutineScope
            ).also {
                fragment.reportToast = it
            }
        }
        // The id and image flag come from the item passed to the listener, not from meldung, and
        // the sheet gets them as arguments.
        val listener = { reported: CrowdsourcingMeldung ->
            val meldungId = reported.meldungId
            val hasImage = reported.imageWebpUrl != null
            val args = Bundle()
            args.putLong("ARG_MELDUNG_ID", meldungId)
            args.putBoolean("ARG_HAS_IMAGE", hasImage)
            ReportProblemSheet().run {
                this.arguments = args
                this.show(fragment.parentFragmentManager, "reportProblem")
            }
            Unit
        }
        // Source and listener must be set before showMessage renders the popup through replaceContent.
        toast.meldungSource = meldung
        toast.listener = listener
        toast.showMessage(null, null)
    }
}
