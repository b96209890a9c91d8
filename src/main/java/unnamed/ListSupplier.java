package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolder;

public final class ListSupplier implements Function0 {
    public final int no;
    public final Object mListener;

    public ListSupplier(int no, Object listener) {
        this.no = no;
        mListener = listener;
    }

    @Override
    public final Object invoke() {
        int n0 = no;
        Object listener = mListener;
        // no selects the product. 0 builds a ReportDataFetcher; any other value builds a
        // ParametersHolder with a one-element list holding the fragment's mode.
        switch (n0) {
            case 0:
                return new ReportDataFetcher(((AppInsightsInstance) listener).getDelegate());
            default:
                Object[] modes = new Object[1];
                LocationsSettingsFragment fragment = (LocationsSettingsFragment) listener;
                String tag = LocationsSettingsFragment.TAG;
                modes[0] = fragment.getMode();
                return new ParametersHolder(ArraysKt.toMutableList(modes), null);
        }
    }

}
