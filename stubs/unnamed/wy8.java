/*
 * Wraps a ViewPager2 for the dots indicator, forwarding scroll offsets, reading or smoothly
 * setting the current page, and counting adapter items (zero without an adapter).
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.a;

/** Stand-in (dots page-indicator library): a ViewPager2 as the indicator's pager. */
public final class wy8 implements a.a_2 {
    private final ViewPager2 pager;
    private ViewPager2.OnPageChangeCallback callback;

    public wy8(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void a(PageScrollCallback scrollCallback) {
        callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollCallback.onPageScrolled(position, positionOffset);
            }
        };
        pager.registerOnPageChangeCallback(callback);
    }

    @Override
    public int b() {
        return pager.getCurrentItem();
    }

    @Override
    public void c(int position) {
        pager.setCurrentItem(position, true);
    }

    @Override
    public void d() {
        if (callback != null) {
            pager.unregisterOnPageChangeCallback(callback);
        }
    }

    @Override
    public boolean e() {
        return getCount() > 0;
    }

    @Override
    public int getCount() {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        return adapter != null ? adapter.getItemCount() : 0;
    }
}
