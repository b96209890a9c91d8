package ca;

import android.content.Context;

import unnamed.GraphLegendAdapter;
import unnamed.ItemModel;

/** The list of the Regtherm stations: rows added one by one. */
public final class StationListAdapter extends GraphLegendAdapter {
    public StationListAdapter(Context context) {
        super(context);
    }

    public void addItem(ItemModel item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }
}
