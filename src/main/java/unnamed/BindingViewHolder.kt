package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The view holder of [BindingRecyclerAdapter]: holds the item's binding. [bindId] counts the binds
 * of this holder, so work started for one bind can tell whether the holder was bound again since.
 */
class BindingViewHolder(@JvmField val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField var bindId: Long = 0
}
