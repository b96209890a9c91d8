package unnamed;

import java.util.function.Consumer;

/** Adds each row it is given to the end of the adapter's list. */
public final class AdapterItemAdder implements Consumer {
    public final GraphLegendAdapter adapter;

    public AdapterItemAdder(GraphLegendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object item) {
        adapter.items.add((ItemModel) item);
        adapter.notifyItemInserted(adapter.items.size() - 1);
    }
}
