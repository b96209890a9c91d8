package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Waits in the main pass until every change of an event passes [d] and returns that event.
 */
suspend fun AwaitPointerEventScope.awaitAllPointersUp(): PointerEvent {
    var event: PointerEvent
    do {
        // An event with no changes satisfies all(), so it returns at once.
        event = awaitPointerEvent(PointerEventPass.Main)
    } while (!event.changes.all { it.d() })
    return event
}

/**
 * Starts at the first pointer, then resolves the press within the timeout and follows a drag
 * until it ends or is cancelled.
 */
suspend fun AwaitPointerEventScope.awaitTapOrDrag(
    tapDragManager: e48,
    event: PointerEvent,
    clickCount: Int
) {
    try {
        // first() throws on an empty change list; only this pointer is followed.
        val trackedPointer = event.changes.first()
        val pointerId = trackedPointer.id
        tapDragManager.a(
            trackedPointer.position,
            if (clickCount > 2) {
                o37.a.c
            } else {
                o37.a.b
            }
        )

        // Packed pair of NaN floats; read when the press resolves to a drag.
        val overSlop = Ref.LongRef()
        overSlop.element = 9205357640488583168L
        val timeout = viewConfiguration.b()
        // A timeout is not Cancel, Up or Drag, so it falls through to follow the drag like Drag,
        // but e() is never called.
        val resolution = withTimeoutOrNull(timeout, e47(pointerId, overSlop, null)) ?: a32.Timeout

        if (resolution == a32.Cancel) {
            tapDragManager.onCancel()
            return
        }
        if (resolution == a32.Up) {
            tapDragManager.b()
            return
        }
        if (resolution == a32.Drag) {
            tapDragManager.e(overSlop.element)
        }

        // Changes passing f() are consumed before b() only when this completes; otherwise onCancel
        // runs.
        val completed = d(pointerId, vi5(1, tapDragManager))
        if (completed) {
            currentEvent.changes.forEach {
                if (it.f()) {
                    it.consume()
                }
            }
            tapDragManager.b()
        } else {
            tapDragManager.onCancel()
        }
    } catch (c: CancellationException) {
        // onCancel runs before cancellation is rethrown so it still propagates.
        tapDragManager.onCancel()
        throw c
    }
}

/**
 * Handles a press that either extends the current selection or starts one whose adjustment
 * depends on the click count.
 */
suspend fun AwaitPointerEventScope.selectOnPress(
    pressScope: v55,
    clickCounter: bs0,
    event: PointerEvent
) {
    val down = event.changes[0]
    // When the lowest bit of e is set, this press extends the selection.
    if ((event.e and 1) != 0) {
        if (!pressScope.d(down.position)) {
            return
        }
        try {
            down.consume()
            val consumeUp = d(down.id, xf3(1, pressScope))
            if (consumeUp) {
                currentEvent.changes.forEach {
                    if (it.f()) {
                        it.consume()
                    }
                }
            }
        } finally {
            // c() runs on every exit once the press was accepted, cancellation included.
            pressScope.c()
        }
    } else {
        val clicks = clickCounter.b
        // Counts of 3 or more, and also 0 or below, map to o37.a.c.
        val adjustment = when (clicks) {
            1 -> o37.a.a
            2 -> o37.a.b
            else -> o37.a.c
        }
        if (!pressScope.e(down.position, adjustment, clicks)) {
            return
        }
        try {
            val consumeDown = Ref.BooleanRef()
            // False only for o37.a.a; final changes are consumed only if the callback leaves this
            // true.
            consumeDown.element = adjustment != o37.a.a
            val consumeUp = d(down.id, w37(pressScope, adjustment, consumeDown))
            if (consumeUp && consumeDown.element) {
                currentEvent.changes.forEach {
                    if (it.f()) {
                        it.consume()
                    }
                }
            }
        } finally {
            pressScope.c()
        }
    }
}

/**
 * Waits on the first pointer and, if it stayed near where it went down, starts there and
 * follows the drag.
 */
suspend fun AwaitPointerEventScope.awaitDragOrTimeout(
    tapDragManager: e48,
    changeToObserve: PointerEvent
) {
    try {
        val down = changeToObserve.changes.first()
        // Returns without onCancel when b() yields null.
        val held = b(down.id) ?: return
        val position = held.position
        val slop = viewConfiguration.f(down.i)

        // Go on only while the pointer stayed within the threshold of the first down.
        if (!((down.position - position).getDistance() < slop)) {
            return
        }

        tapDragManager.a(position, o37.a.b)
        val completed = d(held.id, x37(tapDragManager))
        if (completed) {
            currentEvent.changes.forEach {
                if (it.f()) {
                    it.consume()
                }
            }
            tapDragManager.b()
        } else {
            tapDragManager.onCancel()
        }
    } catch (c: CancellationException) {
        tapDragManager.onCancel()
        throw c
    }
}
