/*
 * Counts clicks and starts the matching selection gesture once every pointer is up. The new event
 * is compared with the previous gesture stored on the state, and the result updates the state's
 * click count. The chosen follow-up depends on the event kind and on that count.
 */
package unnamed

internal suspend fun PointerInputScope.awaitSelectionGestures(
    state: SelectionState,
    updateSelection: PointerInput,
    mode: SelectionMode
) = awaitPointerEventScope {
    val firstEvent = awaitAllPointersUp()

    val viewConfig = state.viewConfig
    val previousGestureTime = state.previous
    val currentEvent = firstEvent.changes[0]
    // A second press within the double-tap timeout and closer than the pointer slop raises
    // clickCount, so 1 becomes 2. Any other press resets it to 1.
    if (previousGestureTime != null &&
        currentEvent.timestamp - previousGestureTime.timestamp < viewConfig.doubleTapTimeoutMillis &&
        pointerSlop(viewConfig, previousGestureTime.type) >
        (previousGestureTime.position - currentEvent.position).getDistance()
    ) {
        state.clickCount++
    } else {
        state.clickCount = 1
    }
    state.previous = currentEvent

    val isPointer = isPointerEvent(firstEvent)
    // A pointer event only starts a drag when a flag bit is set and no change is consumed.
    // Otherwise it does nothing further.
    if (isPointer &&
        (firstEvent.flags and 0x21) != 0 &&
        firstEvent.changes.all { !it.isConsumed }
    ) {
        awaitFirstDrag(updateSelection, state, firstEvent)
    } else if (!isPointer) {
        when (val clickCount = state.clickCount) {
            1 -> awaitDragOrTimeout(mode, firstEvent)
            else -> awaitTapOrDrag(mode, firstEvent, clickCount)
        }
    }
}
