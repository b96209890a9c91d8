/*
 * Binds one station row: getLayoutId names the shared list row layout, and bind writes the
 * station's title resource into its title view and hooks the given listener to the whole row.
 */
package v4;

import android.view.View;
import android.widget.TextView;

import ch.admin.meteoswiss.R;

import l5.RegthermStation;

import unnamed.ItemModel;
import unnamed.ItemViewHolder;

/** A row of the Regtherm station list: the station's name; a click opens its sounding. */
public final class StationItem extends ItemModel {
    public final RegthermStation station;
    public final View.OnClickListener clickListener;

    public StationItem(RegthermStation station, View.OnClickListener clickListener) {
        this.station = station;
        this.clickListener = clickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_flugwetter_list_row;
    }

    @Override
    public void bind(ItemViewHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.textview_title)).setText(station.titleRes());
        // Set on every bind, so a recycled row never keeps another station's click.
        holder.itemView.setOnClickListener(clickListener);
    }
}
