package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in (dots page-indicator library): passes any change of a pager's adapter on. */
public final class xy8 extends RecyclerView.AdapterDataObserver {
    private final o22 onChanged;

    public xy8(o22 onChanged) {
        this.onChanged = onChanged;
    }

    @Override
    public void onChanged() {
        onChanged.a();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged.a();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged.a();
    }
}
