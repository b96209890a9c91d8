/*
 * Adapts a ViewPager2 and its RecyclerView adapter to the generic p22 hooks. It builds a wy8 for
 * the pager, returns the pager's adapter, and registers an xy8 that wraps the change callback on
 * the adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPager2DotsBridge extends p22 {
    @Override
    public final com.tbuonomo.viewpagerdotsindicator.a.a_2 createIndicatorHelper(Object pagerObject, Object adapterObject) {
        ViewPager2 viewPager = (ViewPager2) pagerObject;
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) adapterObject;
        viewPager.getClass();
        return new wy8(viewPager);
    }

    @Override
    public final Object getAdapter(Object pagerObject) {
        ViewPager2 viewPager = (ViewPager2) pagerObject;
        viewPager.getClass();
        return viewPager.getAdapter();
    }

    @Override
    public final void registerObserver(Object pagerObject, Object adapterObject, o22 onChanged) {
        ViewPager2 viewPager = (ViewPager2) pagerObject;
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) adapterObject;
        // Only the pager is checked for null; the observer is registered on the adapter, not the
        // pager.
        viewPager.getClass();
        xy8 observer = new xy8(onChanged);
        adapter.registerAdapterDataObserver(observer);
    }
}
