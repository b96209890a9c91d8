package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * ItemTouchHelper's callback over a [Listener] that tells which rows may be swiped sideways and
 * hears the swipes; rows are never dragged.
 */
class ItemTouchHelperCallback(private val listener: Listener) : ItemTouchHelper.Callback() {
    interface Listener {
        fun canSwipe(position: Int): Boolean
        fun onSwiped(position: Int)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        val swipe = if (position != RecyclerView.NO_POSITION && listener.canSwipe(position)) ItemTouchHelper.START or ItemTouchHelper.END else 0
        return makeMovementFlags(0, swipe)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onSwiped(viewHolder.bindingAdapterPosition)
    }
}
