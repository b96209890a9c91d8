/*
 * Keeps a pager header in step with its pager. While the pager scrolls, the header shows the place
 * and formatted time of the item most in view and shows or hides the left and right containers.
 * When a page is selected, its index is passed to the PageListener.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung;
import kotlin.collections.CollectionsKt;

public final class CrowdsourcingPageCallback extends ViewPager2.OnPageChangeCallback {
    public final PageListener listener;
    public final MeldungAdapter meldungAdapter;
    public final MeteoMapPagerBinding viewHolder;


    public CrowdsourcingPageCallback(
            PageListener listener,
            MeldungAdapter adapter,
            MeteoMapPagerBinding viewHolder
    ) {
    super();
        this.listener = listener;
        this.meldungAdapter = adapter;
        this.viewHolder = viewHolder;
}
    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // Past the halfway point the next page counts as current: position 2 with offset 0.6 shows
        // item 3.
        if (f >= 0.5f) {
            i++;
        }
        // The increment above can step past the last item on the final page, so such a position is
        // ignored.
        if (i >= this.meldungAdapter.items.size()) {
            return;
        }
        CrowdsourcingMeldung crowdsourcingMeldung = this.meldungAdapter.items.get(i);
        this.viewHolder.titleText.setText(crowdsourcingMeldung.getPlace());
        this.viewHolder.subtitleText.setText(DateFormatter.formatDate(crowdsourcingMeldung.getTimestamp()));
        // 0 and 8 are View.VISIBLE and View.GONE: the left container shows only after the first
        // item, and the right one only before the last item.
        this.viewHolder.containerLeft.setVisibility(i > 0 ? 0 : 8);
        MeteoMapPagerBinding binding = this.viewHolder;
        MeldungAdapter meldungAdapter = this.meldungAdapter;
        binding.containerRight.setVisibility(i >= CollectionsKt.getLastIndex(meldungAdapter.items) ? 8 : 0);
    }

    @Override
    public final void onPageSelected(int i) {
        this.listener.onPageChanged(i);
    }
}
