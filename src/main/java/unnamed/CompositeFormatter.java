/*
 * Chains ValueFormatters: format hands the same value, builder and flag to each one in list order,
 * so their outputs append one after another.
 */
package unnamed;

import java.util.ArrayList;

public final class CompositeFormatter<T> implements ValueFormatter<T> {
    public final ArrayList formatters;

    public CompositeFormatter(ArrayList arrayList) {
        this.formatters = arrayList;
    }

    @Override
    public final void format(Object obj, StringBuilder sb, boolean z) {
        for (ValueFormatter formatter : (ArrayList<ValueFormatter>) this.formatters) {
            formatter.format(obj, sb, z);
        }
    }
}
