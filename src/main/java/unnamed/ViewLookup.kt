package unnamed

import android.view.ViewGroup

object ViewLookup {
    /** Whether a direct child of [parent] is a [type]. */
    fun containsChildOfType(type: Class<*>, parent: ViewGroup): Boolean = (0 until parent.childCount).any { type.isInstance(parent.getChildAt(it)) }
}
