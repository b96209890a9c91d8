package unnamed;

import com.tbuonomo.viewpagerdotsindicator.a;

/**
 * Stand-in (dots page-indicator library): attaches an indicator to a pager of some kind; the
 * subclass wraps the pager and watches its adapter.
 */
public abstract class p22 {
    public abstract a.a_2 createIndicatorHelper(Object pager, Object adapter);

    public abstract Object getAdapter(Object pager);

    public abstract void registerObserver(Object pager, Object adapter, o22 onChanged);

    /** Makes the indicator follow the pager: its pages now and whenever the adapter changes. */
    public final void attach(a indicator, Object pager) {
        Object adapter = getAdapter(pager);
        if (adapter == null) {
            throw new IllegalStateException("Please set an adapter to the view pager before attaching the indicator");
        }
        registerObserver(pager, adapter, indicator::refreshDots);
        indicator.setPager(createIndicatorHelper(pager, adapter));
    }
}
