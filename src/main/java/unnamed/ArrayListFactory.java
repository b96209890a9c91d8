/*
 * Callable that returns a new empty ArrayList on each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ArrayListFactory implements Callable {
    @Override
    public final Object call() {
        return new ArrayList<>();
    }
}
