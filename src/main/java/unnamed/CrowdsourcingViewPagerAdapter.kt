package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.crowdsourcing.view.CrowdsourcingPhotoView
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The gallery's pages: each report's photo, fetched on [scope] from the URL the report names. */
class CrowdsourcingViewPagerAdapter(
    items: List<CrowdsourcingMeldung>,
    callback: MeldungEntryHolder.ReportSelectedCallback?,
    private val scope: CoroutineScope,
) : MeldungAdapter(items, callback) {

    /** The page of layout/crowdsourcing_gallery_page: the photo alone. */
    class PageBinding(val photoView: CrowdsourcingPhotoView)

    class ViewPagerViewHolder(val binding: PageBinding, callback: MeldungEntryHolder.ReportSelectedCallback?) :
        MeldungEntryHolder(binding.photoView, callback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeldungEntryHolder {
        val photo = LayoutInflater.from(parent.context).inflate(R.layout.crowdsourcing_gallery_page, parent, false)
        return ViewPagerViewHolder(PageBinding(photo as CrowdsourcingPhotoView), callback)
    }

    override fun onBindViewHolder(holder: MeldungEntryHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder as ViewPagerViewHolder
        // A page reused from a report without a photo was hidden by the loader.
        holder.binding.photoView.visibility = View.VISIBLE
        scope.launch { BindPhotoCoroutine(holder, items[position]) }
    }
}
