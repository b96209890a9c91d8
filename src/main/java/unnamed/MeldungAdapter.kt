package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung

/** The pages of the user reports' pager, one per report in [items]. */
open class MeldungAdapter(
    @JvmField val items: List<CrowdsourcingMeldung>,
    protected val callback: MeldungEntryHolder.ReportSelectedCallback?,
) : RecyclerView.Adapter<MeldungEntryHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeldungEntryHolder {
        val image = ImageView(parent.context)
        // ViewPager2 takes only pages that fill it.
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.setBackgroundResource(R.color.ms_loading)
        return MeldungEntryHolder(image, callback)
    }

    override fun onBindViewHolder(holder: MeldungEntryHolder, position: Int) = holder.bind(items[position])
}

/**
 * Shows [reports] on the pager of [binding], on the report [selectedId] (else the first): the
 * header follows the page through [CrowdsourcingPageCallback], the arrows and dots move the pager;
 * [adapter] makes the pages (the gallery's show the photos).
 */
fun showReports(
    binding: MeteoMapPagerBinding,
    reports: List<CrowdsourcingMeldung>,
    selectedId: Long?,
    listener: PageListener,
    callback: MeldungEntryHolder.ReportSelectedCallback?,
    adapter: MeldungAdapter = MeldungAdapter(reports, callback),
) {
    val pager = binding.pager
    pager.adapter = adapter
    // A card bound again drops the callback of its last binding.
    (pager.getTag(R.id.option_image_view_pager) as? ViewPager2.OnPageChangeCallback)?.let(pager::unregisterOnPageChangeCallback)
    val pageCallback = CrowdsourcingPageCallback(listener, adapter, binding)
    pager.setTag(R.id.option_image_view_pager, pageCallback)
    pager.registerOnPageChangeCallback(pageCallback)
    ViewPager2DotsBridge().attach(binding.dotsIndicator, pager)
    binding.containerLeft.setOnClickListener { pager.currentItem -= 1 }
    binding.containerRight.setOnClickListener { pager.currentItem += 1 }
    val index = reports.indexOfFirst { it.meldungId == selectedId }.coerceAtLeast(0)
    pager.setCurrentItem(index, false)
    pageCallback.onPageScrolled(index, 0f, 0)
}
