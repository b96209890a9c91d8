// Stand-in for the djinni support library's Future (no registry serves it): get() waits until the
// Promise sets the value.
package com.snapchat.djinni;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public final class Future<T> {
    private final CompletableFuture<T> value = new CompletableFuture<>();

    void complete(T result) {
        if (!value.complete(result)) {
            throw new IllegalStateException("promise already set");
        }
    }

    public T get() throws InterruptedException {
        try {
            return value.get();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
