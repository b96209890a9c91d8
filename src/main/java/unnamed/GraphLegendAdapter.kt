/*
 * Shows a list of ItemModels in a RecyclerView, where each model's layoutId doubles as the view
 * type inflated for it and the model binds its own holder.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of ItemModels (graph legend entries, table rows, ...), each shown in its own layout.
 */
open class GraphLegendAdapter(context: Context) : RecyclerView.Adapter<ItemViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    @JvmField
    val items: MutableList<ItemModel> = ArrayList()

    fun setItems(newItems: List<ItemModel>) {
        // Clearing then adding keeps the same list object, and notifyDataSetChanged redraws every
        // row.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /** The legend entries of a graph. */
    fun setSeries(series: List<ItemModel>) = setItems(series)

    override fun getItemCount() = items.size

    /**
     * The layout resource serves as view type, so onCreateViewHolder inflates viewType directly.
     */
    override fun getItemViewType(position: Int) = items[position].layoutId

    override fun getItemId(position: Int) = items[position].getItemId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(inflater.inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.item = items[position]
        items[position].bind(holder)
    }
}
