/*
 * Function0 whose invoke does different work depending on kind. Kind 0 builds a filter chain from
 * a CalendarState payload. Any other kind calls refresh on a Refreshable payload and returns
 * Unit.INSTANCE.
 */
package unnamed;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SwitchSupplier3 implements Function0 {
    public final int kind;
    public final Object payload;

    public SwitchSupplier3(int kind, Object payload) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CalendarState state = (CalendarState) this.payload;
                ItemFilter.Filters filters = ItemFilter.filters;
                int firstDay = state.firstDay;
                filters.getClass();
                ItemFilter firstDayFilter = new FirstDayFilter(firstDay, DayOfWeek.SUNDAY);
                ItemFilter typesFilter;
                // When there are filter names, the first becomes the main filter, and the full
                // list, including that first name, is passed again as the additional filters. With
                // no names, the grouped filter is used.
                if (!state.filterNames().isEmpty()) {
                    String mainFilter = CollectionsKt.first(state.filterNames());
                    String[] names = (String[]) CollectionsKt.toList(state.filterNames()).toArray(new String[0]);
                    String[] additionalFilters = Arrays.copyOf(names, names.length);
                    mainFilter.getClass();
                    typesFilter = (new VisibleAlertFilter(mainFilter, additionalFilters));
                } else {
                    typesFilter = ItemFilter.Filters.grouped;
                }
                // The filter built from firstDay and DayOfWeek.SUNDAY runs first, and the type
                // filter is chained after it.
                return firstDayFilter.then(typesFilter);
            default:
                ((Refreshable) this.payload).refresh();
                return Unit.INSTANCE;
        }
    }
}
