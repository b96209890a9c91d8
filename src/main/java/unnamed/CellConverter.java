package unnamed;

import java.util.function.Function;

/** Puts an empty cell in place of a column the row's group doesn't fill, so a row keeps 7 cells. */
public final class CellConverter implements Function {
    @Override
    public final Object apply(Object obj) {
        return obj == null ? new WeatherCell() : obj;
    }
}
