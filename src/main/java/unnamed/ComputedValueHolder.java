/*
 * Wraps a function from a compute context to a value; compute passes the given map straight to it,
 * and equality and hash code depend only on that function, so two holders of an equal function are
 * equal.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ComputedValueHolder<T> implements ComputedValue<T> {

    public final Function1<ComputeContext, T> computer;

    @Override
    public T compute(ObservableMap context) {
        return computer.invoke(context);
    }

    /**
     * The unchecked cast narrows the wildcard types so the function can be stored and invoked as
     * Function1<ComputeContext, T>.
     */
    public ComputedValueHolder(Function1<? super ComputeContext, ? extends T> function1) {
        this.computer = (Function1<ComputeContext, T>) function1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComputedValueHolder)) {
            return false;
        }
        ComputedValueHolder<?> that = (ComputedValueHolder<?>) other;
        if (!KotlinChecks.areEqual((Object) computer, (Object) that.computer)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return computer.hashCode();
    }

    @Override
    public final String toString() {
        return "ComputedValueHolder(compute=" + computer + ')';
    }
}
