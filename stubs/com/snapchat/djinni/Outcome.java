// Stand-in for the djinni support library's Outcome (no registry serves it): a result or an error.
package com.snapchat.djinni;

public final class Outcome<R, E> {
    public interface ResultHandler {
        Object apply(Object value);
    }

    private final R result;
    private final E error;

    private Outcome(R result, E error) {
        this.result = result;
        this.error = error;
    }

    /** An outcome holding a result. */
    public static <R, E> Outcome<R, E> b(R result) {
        return new Outcome<>(result, null);
    }
}
