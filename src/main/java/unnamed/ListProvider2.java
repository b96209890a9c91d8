/*
 * A Function0 that returns, on every invoke, the same list reference it was built with.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ListProvider2 implements Function0 {
    public final List items;

    public ListProvider2(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke() {
        return this.items;
    }
}
