package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag to reorder and swipe to remove, for the rows that [listener] allows. While a row is dragged,
 * [dragState] holds the move that the list has not yet been told of.
 */
class ItemTouchCallback(private val listener: Listener) : ItemTouchHelper.Callback() {
    interface Listener {
        fun canMove(position: Int): Boolean
        fun onMove(from: Int, to: Int)
        fun removeItem(position: Int)
        fun onSwiped(position: Int)
        fun canSwipe(position: Int): Boolean
    }

    /** A row's move from [from] to [to] during a drag. */
    class DragState(var from: Int = -1, var to: Int = -1) {
        /** Tells [adapter] of the move before its rows are replaced by the moved list. */
        fun update(adapter: RecyclerView.Adapter<*>) {
            if (from >= 0 && to >= 0 && from != to) adapter.notifyItemMoved(from, to)
            from = -1
            to = -1
        }
    }

    var dragState: DragState? = null
        private set

    override fun isLongPressDragEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return 0
        val drag = if (listener.canMove(position)) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        val swipe = if (listener.canSwipe(position)) ItemTouchHelper.START or ItemTouchHelper.END else 0
        return makeMovementFlags(drag, swipe)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (!listener.canMove(to)) return false
        dragState?.apply {
            this.from = from
            this.to = to
        }
        listener.onMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = listener.onSwiped(viewHolder.bindingAdapterPosition)

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) dragState = DragState()
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        dragState = null
    }
}
