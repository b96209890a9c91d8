package unnamed;

import androidx.viewpager.widget.ViewPager;

import ch.admin.meteoswiss.BlogOverviewFragment;

/**
 * Follows the blog overview's header pager: the dots fade with the page position while scrolling.
 */
public final class TabSelector extends ViewPager.SimpleOnPageChangeListener {
    public final BlogOverviewFragment fragment;

    public TabSelector(BlogOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.updateDotAlpha(position + positionOffset);
    }
}
