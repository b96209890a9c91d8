package unnamed

import android.view.View
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung

/** The popup's "report a problem" action: hands the shown report to the toast's listener. */
class ReportOwnClickListener(private val toast: CrowdsourcingReportToast, private val meldung: CrowdsourcingMeldung) : View.OnClickListener {
    override fun onClick(v: View) {
        toast.listener?.invoke(meldung)
    }
}
