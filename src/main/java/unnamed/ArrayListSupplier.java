/*
 * Each call supplies a new, empty, mutable list of floats, never a shared one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class ArrayListSupplier implements Supplier<ArrayList<Float>> {
    @Override
    public final ArrayList<Float> get() {
        return new ArrayList<>();
    }
}
