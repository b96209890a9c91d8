/*
 * ViewPager listener that passes only scroll progress (position and offset) to a
 * PageScrollCallback. The other two callbacks do nothing.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeForwarder implements ViewPager.i {
    public final PageScrollCallback pageRangeTracker;

    public PageChangeForwarder(PageScrollCallback pageRangeTracker) {
        super();
        this.pageRangeTracker = pageRangeTracker;
    }

    @Override
    public void a(int position) {
    }

    @Override
    public void b(int newState) {
    }

    @Override
    public void c(int position, float positionOffset) {
        this.pageRangeTracker.onPageScrolled(position, positionOffset);
    }
}
