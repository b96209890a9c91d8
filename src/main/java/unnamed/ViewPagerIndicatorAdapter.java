/*
 * Adapts a ViewPager to the dots indicator interface. a wraps the given callback in a
 * PageChangeForwarder, registers it with the pager and keeps it. d later removes that same
 * forwarder from the pager's listener list T. Page counts come from the pager's adapter, and a
 * missing adapter counts as zero pages.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class ViewPagerIndicatorAdapter implements com.tbuonomo.viewpagerdotsindicator.a.a_2 {
    public final ViewPager viewPager;
    public PageChangeForwarder pageListener;

    public ViewPagerIndicatorAdapter(ViewPager viewPager) {
        super();
        this.viewPager = viewPager;
    }

    @Override
    public void a(PageScrollCallback pageChangeListener) {
        PageChangeForwarder forwarder = new PageChangeForwarder(pageChangeListener);
        // Only the forwarder from the latest a call is kept, so d removes just that one.
        this.pageListener = forwarder;
        ViewPager pager = this.viewPager;
        pager.b(forwarder);
    }

    @Override
    public int b() {
        return this.viewPager.getCurrentItem();
    }

    @Override
    public void c(int position) {
        ViewPager pager = this.viewPager;
        // Sets the pager field x to false, then calls v with the position, 0, true and false.
        pager.x = false;
        pager.v(position, 0, true, false);
    }

    @Override
    public void d() {
        PageChangeForwarder listener = this.pageListener;
        if (listener != null) {
            // When the list is null, nothing is removed.
            ArrayList listeners = this.viewPager.T;
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public boolean e() {
        PagesAdapter viewPagerAdapter = this.viewPager.getAdapter();
        // With no adapter, the count is 0 and e returns false.
        int count = viewPagerAdapter != null ? viewPagerAdapter.pageCount() : 0;
        return count > 0;
    }

    @Override
    public int getCount() {
        PagesAdapter adapter = this.viewPager.getAdapter();
        return adapter != null ? adapter.pageCount() : 0;
    }

    @Override
    public boolean isEmpty() {
        if (this.viewPager != null) {
            PagesAdapter adapter = this.viewPager.getAdapter();
            // A missing adapter gives false here, just as an adapter with zero pages gives false
            // from e. So when there is no adapter, isEmpty and e both return false.
            return adapter != null && adapter.pageCount() == 0;
        }
        return false;
    }
}
