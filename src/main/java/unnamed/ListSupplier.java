package unnamed;

import java.util.ArrayList;

public final class ListSupplier implements Supplier {
    public final int no;
    public final Object mListener;

    public ListSupplier(int no, Object listener) {
        this.no = no;
        mListener = listener;
    }

    @Override
    public final Object get() {
        int n0 = no;
        Object listener = mListener;
        // no selects the product. 0 builds a ReportDataFetcher; any other value builds a Request2
        // with a one-element list holding the fragment's mode.
        switch (n0) {
            case 0:
                return new ReportDataFetcher(((AppInsightsInstance) listener).getDelegate());
            default:
                Object[] modes = new Object[1];
                LocationsSettingsFragment fragment = (LocationsSettingsFragment) listener;
                String tag = LocationsSettingsFragment.TAG;
                modes[0] = fragment.getMode();
                return new Request2(new ArrayList(new ArrayCollection(modes, false)), 2);
        }
    }

}
