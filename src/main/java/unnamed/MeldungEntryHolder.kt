package unnamed

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung

/** A page of the user reports' pager: the report's photo; a tap hands the report's id to [callback]. */
open class MeldungEntryHolder(
    private val image: ImageView,
    private val callback: ReportSelectedCallback?,
) : RecyclerView.ViewHolder(image) {

    /** Opens a report chosen on the pager. */
    interface ReportSelectedCallback {
        fun onReportSelected(reportId: Long)
    }

    fun bind(meldung: CrowdsourcingMeldung) {
        image.contentDescription = meldung.place
        image.setOnClickListener { callback?.onReportSelected(meldung.meldungId) }
    }
}
