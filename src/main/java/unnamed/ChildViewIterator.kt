package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Iterates over the direct children of view, in index order.
 */
class ChildViewIterator(private val view: ViewGroup) : Iterator<View> {
    private var index = 0

    override fun hasNext(): Boolean = index < view.childCount

    override fun next(): View {
        if (!hasNext()) throw NoSuchElementException()
        return view.getChildAt(index++)
    }
}
