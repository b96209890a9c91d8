// Stand-in for the djinni support library's Promise (no registry serves it): completes its Future.
package com.snapchat.djinni;

public final class Promise<T> {
    private final Future<T> future = new Future<>();

    public Future<T> getFuture() {
        return future;
    }

    public void setValue(T value) {
        future.complete(value);
    }
}
