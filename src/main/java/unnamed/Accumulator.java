/*
 * Holds two AppInsightsEvent lists, result and previous, and gives them value-based equals,
 * hashCode and toString over both lists.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Accumulator {
    public final List<AppInsightsEvent> result;
    public final List<AppInsightsEvent> previous;

    public Accumulator(List<AppInsightsEvent> result, List<AppInsightsEvent> previous) {
        this.result = result;
        this.previous = previous;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Accumulator)) {
            return false;
        }
        Accumulator accumulator = (Accumulator) obj;
        // Intrinsics.areEqual accepts null, so two null lists compare equal here.
        if (!Intrinsics.areEqual(this.result, accumulator.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previous, accumulator.previous)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode needs both lists to be non-null. For example, a result hash of 1 and a previous
        // hash of 2 give 2 + 1 * 31 = 33.
        return this.previous.hashCode() + (this.result.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Accumulator(result=" + this.result + ", previous=" + this.previous + ")";
    }
}
