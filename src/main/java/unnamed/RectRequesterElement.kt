/*
 * Modifier element that is equal only to itself and has a constant hash. Its inner nodes share the
 * element's activeNode and viewport. A node becomes activeNode on attach and requests a rect at
 * once if viewport is set. On detach it gives up activeNode and calls b on its pending request.
 * requestRect registers a request for the layout node's id with the rect manager and chains it
 * behind any request already stored for that id.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

class RectRequesterElement : ModifierNodeElement<RectRequesterElement.RectRequesterNode>() {
    var activeNode: RectRequesterNode? = null

    var viewport: Viewport? = null

    override fun create(): RectRequesterNode = RectRequesterNode()

    override fun update(node: RectRequesterNode) { }

    override fun equals(other: Any?) = other === this

    override fun hashCode(): Int = 234

    inner class RectRequesterNode : Modifier.Node() {
        var pendingRequest: fa8.a? = null

        override fun onAttach() {
            activeNode = this

            if (viewport != null) {
                requestRect()
            }
        }

        override fun onDetach() {
            // Another node of this element may have attached since and taken activeNode; clearing
            // it regardless would drop that node.
            if (activeNode == this) {
                activeNode = null
            }

            pendingRequest?.b()
            pendingRequest = null
        }

        fun requestRect() {
            val callback = xz(this, this@RectRequesterElement)
            val layoutNode = kv1.f(this)
            val id = layoutNode.b
            val rectManager = ea4.a(layoutNode).rectManager
            val callbacks = rectManager.b
            val entries = callbacks.a
            val request = callbacks.a(id, this, callback)
            var existing = entries.b(id)
            if (existing == null) {
                entries.h(id, request)
                existing = request
            }
            // Append the new request to the end of the chain registered for this id.
            var last: fa8.a = existing
            // On the first request for an id, the stored entry is the new request itself, so there
            // is no walk. On a later request, the walk follows d to the tail and links the new
            // request there.
            if (last !== request) {
                while (true) {
                    last = last.d ?: break
                }
                last.d = request
            }
            if (kv1.f(this).k) {
                rectManager.a.c(id, true)
            }
            rectManager.d = true
            rectManager.i()
            pendingRequest = request
        }
    }
}
