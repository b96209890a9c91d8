/*
 * Connects a dots indicator to a classic ViewPager: it reads the pager's adapter, builds the page
 * observer around the pager, and registers a PagerDataSetObserver on the adapter so data changes
 * reach the callback. Arguments arrive as Object and are cast, so wrong types throw
 * ClassCastException.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerDotsBridge extends IndicatorAttacher {
   @Override
   public final com.tbuonomo.viewpagerdotsindicator.a.a_2 createIndicatorObserver(Object pagerObject, Object adapterObject) {
      ViewPager pager = (ViewPager)pagerObject;
      ViewPagerAdapterHolder adapter = (ViewPagerAdapterHolder)adapterObject;
      return new ViewPagerIndicatorAdapter(pager);
   }

   @Override
   public final Object getPagerAdapter(Object pagerObject) {
      ViewPager pager = (ViewPager)pagerObject;
      return pager.getAdapter();
   }

   @Override
   public final void registerAdapterObserver(Object pagerObject, Object adapterObject, DataChangeCallback callback) {
      ViewPager pager = (ViewPager)pagerObject;
      ViewPagerAdapterHolder adapter = (ViewPagerAdapterHolder)adapterObject;
      PagerDataSetObserver observer = new PagerDataSetObserver(callback);
      // Registration goes through the adapter's observable, so the callback fires on that
      // adapter's data changes.
      adapter.observable.registerObserver(observer);
   }
}
