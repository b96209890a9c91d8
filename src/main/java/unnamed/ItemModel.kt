package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a GraphLegendAdapter list: the layout it is shown in and how it fills that layout.
 */
abstract class ItemModel {
    abstract val layoutId: Int

    abstract fun bind(holder: ItemViewHolder)

    open fun getItemId(): Long = RecyclerView.NO_ID
}
