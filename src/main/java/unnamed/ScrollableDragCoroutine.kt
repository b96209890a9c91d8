/*
 * Wraps the scroll scope and dragState in a ScrollScopeDragCall and hands it to outer to run.
 */
package unnamed

internal class ScrollableDragCoroutine(private val outer: BarDragState, private val dragState: ScrollUnitConverter) {
    suspend fun invokeSuspend(scope: ScrollScopeReceiver) {
        val q = ScrollScopeDragCall(scope, dragState)
        outer.invoke(q)
    }
}
