package unnamed

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The item animator of the home list: RecyclerView's default fades and moves, without the change
 * cross-fade, so a card updated in place does not flicker.
 */
class RecyclerViewAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
