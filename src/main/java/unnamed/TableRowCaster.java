/*
 * Casts an element to TableRowItem; null passes through, other types throw.
 */
package unnamed;

import java.util.function.Function;

public final class TableRowCaster implements Function {
    @Override
    public final Object apply(Object obj) {
        return (TableRowItem) obj;
    }
}
