/*
 * Defers a font load until a Callable executor runs it, then hands the stored name, context and
 * generation to TypefaceLoader.loadFont. The single worker is passed in as a one-element request
 * list.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class DeferredLoadCallable implements Callable {
    public final String name;
    public final Context context;
    public final LoaderWorker worker;
    public final int generation;

    public DeferredLoadCallable(final String name, final Context context, final LoaderWorker worker, final int generation) {
        this.name = name;
        this.context = context;
        this.worker = worker;
        this.generation = generation;
    }

    @Override
    public final Object call() {
        Object[] workers = { this.worker };
        ArrayList list = new ArrayList<>(1);
        Object first = workers[0];
        // A null worker throws NullPointerException here, before loadFont is reached.
        Objects.requireNonNull(first);
        list.add(first);
        // The list is wrapped as unmodifiable, so loadFont cannot add or remove requests.
        List requests = Collections.unmodifiableList(list);
        int generation = this.generation;
        return TypefaceLoader.loadFont(this.name, this.context, requests, generation);
    }
}
