package unnamed;

import android.widget.TextView;

import ch.admin.meteoswiss.R;

/** A row of the trajectory list: the place's name; a click opens its trajectories. */
public final class MappedResult extends ItemModel {
    public Object value;
    public TrajectoryOpener callback;

    @Override
    public int getLayoutId() {
        return R.layout.item_flugwetter_list_row;
    }

    @Override
    public void bind(ItemViewHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.textview_title)).setText(callback.trajectory.titleResId);
        holder.itemView.setOnClickListener(callback);
    }
}
