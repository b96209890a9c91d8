/*
 * Picks the next node to focus in a 2-D direction and records nested time scopes, plus some
 * argument checks and a color alpha helper. Directional search enters at searchByFocusState, which
 * follows the chain of active focus nodes and hands off to focusSearchFrom, searchInFocusOwner or
 * searchDescendants. These gather focus nodes by walking the node chain and pick a winner through
 * findNextFocusable, which ranks with isCandidate, beamBeats and weightedDistance. The scope
 * functions are suspend state machines that keep their progress in a continuation's label and
 * fields and read the app-wide AppInsights instance. startScope may end an active scope through
 * endScopeAt before inserting a new record, and endScopeAt ends child scopes recursively.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import java.util.AbstractList

object FocusFinder {

    /**
     * Decides whether rect1 should win over rect2 because of the source's beam. The result is
     * false unless rect1 overlaps the source on the cross axis and rect2 does not. Then rect1 wins
     * if rect2 is not wholly past the source's leading edge, and for directions 3 and 4 it always
     * wins. For 5 and 6 it wins only when rect1's near-edge gap, clamped to 0, is less than
     * rect2's far-edge distance, floored at 1. Example, direction 5 with source top 100: rect1
     * bottom 60 gives 40, rect2 top 50 gives 50, so rect1 wins.
     */
    @JvmStatic
    fun beamBeats(source: EmptyResult, rect1: EmptyResult, rect2: EmptyResult, direction: Int): Boolean {
        val rect2InBeam = isInSourceBeam(direction, rect2, source)
        val rect2Top = rect2.top
        val rect2Bottom = rect2.bottom
        val rect2Left = rect2.left
        val rect2Right = rect2.right
        val sourceBottom = source.bottom
        val sourceTop = source.top
        val sourceRight = source.right
        val sourceLeft = source.left
        if (!rect2InBeam && isInSourceBeam(direction, rect1, source)) {
            if (direction == 3) {
                // rect2's right edge lies beyond the source's left edge, so rect2 is not wholly on
                // the searched side and the in-beam rect1 wins.
                if (!(sourceLeft >= rect2Right)) {
                    return true
                }
            } else if (direction == 4) {
                if (!(sourceRight <= rect2Left)) {
                    return true
                }
            } else if (direction == 5) {
                if (!(sourceTop >= rect2Bottom)) {
                    return true
                }
            } else {
                if (direction != 6) {
                    Failures.throwIllegalState("This function should only be used for 2-D focus search")
                    return false
                }
                if (!(sourceBottom <= rect2Top)) {
                    return true
                }
            }
            // From here on rect2 lies wholly beyond the source; on directions 3 and 4 the beam
            // alone decides.
            if (direction == 3 || direction == 4) {
                return true
            }
            var distance: Float
            if (direction == 3) {
                distance = sourceLeft - rect1.right
            } else if (direction == 4) {
                distance = rect1.left - sourceRight
            } else if (direction == 5) {
                distance = sourceTop - rect1.bottom
            } else {
                if (direction != 6) {
                    Failures.throwIllegalState("This function should only be used for 2-D focus search")
                    return false
                }
                distance = rect1.top - sourceBottom
            }
            // A rect1 that overlaps the source along the search axis counts as zero distance.
            if (distance < 0.0f) {
                distance = 0.0f
            }
            val farEdgeDistance: Float
            if (direction == 3) {
                farEdgeDistance = sourceLeft - rect2Left
            } else if (direction == 4) {
                farEdgeDistance = rect2Right - sourceRight
            } else if (direction == 5) {
                farEdgeDistance = sourceTop - rect2Top
            } else {
                if (direction != 6) {
                    Failures.throwIllegalState("This function should only be used for 2-D focus search")
                    return false
                }
                farEdgeDistance = rect2Bottom - sourceBottom
            }
            // Because the far-edge distance is at least 1, a rect1 at distance 0 beats rect2 even
            // when rect2 touches the source.
            return distance < (if (farEdgeDistance < 1.0f) 1.0f else farEdgeDistance)
        }
        return false
    }

    /**
     * Tests cross-axis overlap with strict comparisons, so a rect that only shares an edge with
     * the source is outside the beam; directions 3 and 4 test vertical overlap, 5 and 6
     * horizontal.
     */
    @JvmStatic
    fun isInSourceBeam(direction: Int, rect: EmptyResult, source: EmptyResult): Boolean {
        if (direction == 3 || direction == 4) {
            return rect.bottom > source.top && rect.top < source.bottom
        }
        if (direction == 5 || direction == 6) {
            return rect.right > source.left && rect.left < source.right
        }
        Failures.throwIllegalState("This function should only be used for 2-D focus search")
        return false
    }

    /**
     * Fills result with the nearest focusable nodes under parent, in discovery order. A focus node
     * counts only when it is attached and its layout node is not deactivated; one whose properties
     * cannot focus is not added itself, only searched through.
     */
    @JvmStatic
    fun collectFocusables(parent: FocusNode, result: NodeStack<FocusNode>) {
        if (!parent.node.isAttached) {
            NodeChecks.throwIllegalState("visitChildren called on an unattached node")
        }
        // Depth-first walk over the child nodes; focus nodes that cannot take focus are searched recursively
        val branches = NodeStack(arrayOfNulls<ModifierChain.Link>(16))
        val root = parent.node
        val child = root.child
        // With no child link on root, NodeChains.addChildren seeds the stack; otherwise root's own
        // child chain is walked first.
        if (child == null) {
            NodeChains.addChildren(branches, root)
        } else {
            branches.add(child)
        }
        while (true) {
            val size = branches.size
            if (size == 0) {
                return
            }
            // Last in, first out: the most recently pushed branch is handled next.
            var current: ModifierChain.Link? = branches.removeAt(size - 1)
            // When the aggregate kind set lacks bit 0x400, this chain is not walked at all and
            // only the branches from NodeChains.addChildren are pushed.
            if ((current.aggregateChildKindSet and 0x400) == 0) {
                NodeChains.addChildren(branches, current)
                continue
            }
            // Follows child links to the first one whose own kind set has bit 0x400; once it is
            // handled the loop breaks, so links further down this chain are not visited here.
            while (current != null) {
                if ((current.kindSet and 0x400) != 0) {
                    var delegates: NodeStack<ModifierChain.Link>? = null
                    while (current != null) {
                        if (current is FocusNode) {
                            if (current.isAttached && !NodeChains.requireLayoutNode(current).isDeactivated) {
                                if (current.fetchFocusProperties().canFocus) {
                                    result.add(current)
                                } else {
                                    collectFocusables(current, result)
                                }
                            }
                        } else if ((current.kindSet and 0x400) != 0 && current is DelegatingLink) {
                            // A delegating link is expanded: with exactly one delegate carrying
                            // the bit, that delegate is handled in place by continuing the loop;
                            // with two or more, every matching delegate goes onto delegates.
                            // Example: delegates A (bit), B (no bit), C (bit) push A and C and
                            // leave current null.
                            var delegate = current.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    if (++count == 1) {
                                        current = delegate
                                    } else {
                                        if (delegates == null) {
                                            delegates = NodeStack(arrayOfNulls<ModifierChain.Link>(16))
                                        }
                                        if (current != null) {
                                            delegates.add(current)
                                            current = null
                                        }
                                        delegates.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // Takes the next pending delegate; the loop ends when pop yields no link.
                        current = NodeChains.pop(delegates)
                    }
                    break
                }
                current = current.child
            }
        }
    }

    /**
     * Passes a null time, so endScopeAt stamps the end from the AppInsights clock at the moment of
     * the call.
     */
    @JvmStatic
    fun endScopes(map: Map<*, *>, `continuation`: Continuation2): Any? {
        return FocusFinder.endScopeAt(map, null, `continuation`)
    }

    /**
     * Returns the eligible candidate ranked best in direction from focusedRect, or null if none
     * passes isCandidate. The starting best rect is focusedRect moved its own width or height plus
     * 1 to the opposite side, which is never a candidate, so the first real candidate always
     * replaces it. Example, direction 3 with left 10 and right 30: it moves by 21 to left 31,
     * right 51, and isCandidate fails because 30 > 51 and 10 >= 51 are both false.
     */
    @JvmStatic
    fun findNextFocusable(candidates: NodeStack<FocusNode>, focusedRect: EmptyResult, direction: Int): FocusNode? {
        var best: FocusNode? = null
        var bestRect = when (direction) {
            3 -> focusedRect.translate(focusedRect.right - focusedRect.left + 1.0f, 0.0f)
            4 -> focusedRect.translate(-(focusedRect.right - focusedRect.left + 1.0f), 0.0f)
            5 -> focusedRect.translate(0.0f, focusedRect.bottom - focusedRect.top + 1.0f)
            6 -> focusedRect.translate(0.0f, -(focusedRect.bottom - focusedRect.top + 1.0f))
            else -> {
                Failures.throwIllegalState("This function should only be used for 2-D focus search")
                return null
            }
        }
        val content = candidates.content
        var index = 0
        val size = candidates.size
        // Candidates are scanned in stack order; with equal weighted distance and no beam winner
        // isBetterCandidate returns false, so the earlier one is kept.
        while (index < size) {
            val candidate = content[index] as FocusNode
            if (FocusTraversal.isEligibleForFocusSearch(candidate)) {
                val candidateRect = FocusTraversal.focusRect(candidate)
                if (isBetterCandidate(candidateRect, bestRect, focusedRect, direction)) {
                    best = candidate
                    // Later candidates are compared against this winner, not against the starting
                    // rect.
                    bestRect = candidateRect
                }
            }
            index++
        }
        return best
    }

    /**
     * Searches the focusables gathered under node and returns callback's Boolean answer for the
     * chosen one, or false if none is found. A single focusable is used directly whatever the
     * direction. With several, direction 7 is treated as 4, and the search starts from a zero-size
     * rect at one corner of node's focus rect: top-left for 4 and 6, bottom-right for 3 and 5.
     * Example: a focus rect from (0,0) to (100,50) searched in direction 6 starts at (0,0,0,0).
     */
    @JvmStatic
    fun focusSearchFrom(node: FocusNode, direction: Int, callback: NodeCallback): Boolean {
        val children = NodeStack(arrayOfNulls<FocusNode>(16))
        collectFocusables(node, children)
        val size = children.size
        if (size <= 1) {
            val only = (if (size == 0) null else children.content[0]) as FocusNode?
            if (only != null) {
                return callback.call(only) as Boolean
            }
        } else {
            val searchDirection = if (direction == 7) 4 else direction
            val start: EmptyResult
            if (searchDirection == 4 || searchDirection == 6) {
                val focusedRect = FocusTraversal.focusRect(node)
                start = EmptyResult(focusedRect.left, focusedRect.top, focusedRect.left, focusedRect.top)
            } else {
                if (searchDirection != 3 && searchDirection != 5) {
                    Failures.throwIllegalState("This function should only be used for 2-D focus search")
                    return false
                }
                val focusedRect = FocusTraversal.focusRect(node)
                start = EmptyResult(focusedRect.right, focusedRect.bottom, focusedRect.right, focusedRect.bottom)
            }
            val next = findNextFocusable(children, start, searchDirection)
            if (next != null) {
                return callback.call(next) as Boolean
            }
        }
        return false
    }

    /**
     * Tries node's descendants first; if none accepts, asks BeyondBounds.search with a
     * FocusSearchStep built from the owner's current active focus node, and returns its answer
     * when not null, otherwise false.
     */
    @JvmStatic
    fun searchInFocusOwner(direction: Int, focusSearchListener: FocusSearchListener, node: FocusNode, focusedRect: EmptyResult): Boolean {
        if (searchDescendants(direction, focusSearchListener, node, focusedRect)) {
            return true
        }
        val currentFocused = NodeChains.requireOwner(node).getFocusOwner().activeFocusNode()
        val found = BeyondBounds.search(node, direction, FocusSearchStep(currentFocused, node, focusedRect, direction, focusSearchListener))
        if (found != null) {
            return found
        }
        return false
    }

	/**
	* Gets AppInsights instance, throws if not initialized
	*/
	@JvmStatic
	fun getAppInsights(): AppInsightsInstance {
		return AppInsightsInstance.current ?: Failures.throwIllegalState("AppInsights not initialized. Call AppInsights().initialize() first.")
	}

	/**
	* Quick access to scope manager instance
	*/
	@JvmStatic
	inline fun getScopeLookup(): ScopeLookup {
		// Reads scopeLookup through getAppInsights on every call, so it fails the same way before
		// initialization.
		return getAppInsights().scopeLookup.value
	}

    /**
     * proposed must itself lie in direction from focused. It then wins if currentBest does not, if
     * proposed beats currentBest on the beam, or if currentBest does not beat proposed on the beam
     * and proposed has the smaller weightedDistance; equal distances keep currentBest.
     */
    @JvmStatic
    fun isBetterCandidate(proposed: EmptyResult, currentBest: EmptyResult, focused: EmptyResult, direction: Int): Boolean {
        return isCandidate(direction, proposed, focused) && (!isCandidate(direction, currentBest, focused) || beamBeats(focused, proposed, currentBest, direction) || (!beamBeats(focused, currentBest, proposed, direction) && weightedDistance(direction, focused, proposed) < weightedDistance(direction, focused, currentBest)))
    }

    /**
     * Tests whether rect lies in direction from focused. Example, direction 3 with focused left 10
     * and right 30: rect 0 to 20 passes because 30 > 20 and 10 > 0, while rect 0 to 40 fails
     * because 30 > 40 and 10 >= 40 are both false.
     */
    @JvmStatic
    fun isCandidate(direction: Int, rect: EmptyResult, focused: EmptyResult): Boolean {
        return if (direction == 3) (focused.right > rect.right || focused.left >= rect.right) && focused.left > rect.left else if (direction == 4) (focused.left < rect.left || focused.right <= rect.left) && focused.right < rect.right else if (direction == 5) (focused.bottom > rect.bottom || focused.top >= rect.bottom) && focused.top > rect.top else if (direction == 6) (focused.top < rect.top || focused.bottom <= rect.top) && focused.bottom < rect.bottom else {
            Failures.throwIllegalState("This function should only be used for 2-D focus search")
            false
        }
    }

    /**
     * Scores rect against source as 13 times the squared major-axis gap plus the squared offset
     * between centers on the cross axis, each truncated to Long, with the gap clamped at 0.
     * Example: gap 10 and center offset 5 give 13 * 100 + 25 = 1325, so distance along the
     * direction dominates.
     */
    @JvmStatic
    fun weightedDistance(direction: Int, source: EmptyResult, rect: EmptyResult): Long {
        val gap = if (direction == 3) source.left - rect.right else if (direction == 4) rect.left - source.right else if (direction == 5) source.top - rect.bottom else if (direction == 6) rect.top - source.bottom else {
            Failures.throwIllegalState("This function should only be used for 2-D focus search")
            return 0L
        }
        val majorAxisDistance = gap.coerceAtLeast(0.0f).toLong()
        val centerOffset = if (direction == 3 || direction == 4) (source.top + ((source.bottom - source.top) / 2.0f)) - (rect.top + ((rect.bottom - rect.top) / 2.0f)) else if (direction == 5 || direction == 6) (source.left + ((source.right - source.left) / 2.0f)) - (rect.left + ((rect.right - rect.left) / 2.0f)) else {
            Failures.throwIllegalState("This function should only be used for 2-D focus search")
            return 0L
        }
        // The offset can be negative; squaring removes the sign.
        val minorAxisDistance = centerOffset.toLong()
        return (minorAxisDistance * minorAxisDistance) + (majorAxisDistance * majorAxisDistance * 13)
    }

    /**
     * Returns true when the first value of the active-scope flow for map is not null, and false
     * when Flows.firstOrNull yields null. If that call suspends, the marker is returned and label
     * 1 later takes up the delivered value.
     */
    fun hasActiveScope(map: Map<*, *>, `continuation`: Continuation2): Any? {
        // A set high bit in the label marks a continuation that is being resumed
        val cont = if (`continuation` is HasScopeContinuation && (`continuation`.label and Int.MIN_VALUE) != 0) {
            `continuation`.label -= Int.MIN_VALUE
            `continuation`
        } else {
            HasScopeContinuation(this, `continuation`)
        }
        var result = cont.result
        when (cont.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val flow = getScopeLookup().activeScope(map)
                cont.label = 1
                result = Flows.firstOrNull(flow, cont)
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (result === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> {
                Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return result != null
    }

    /**
     * Opens a scope for attributes: logs at Info, takes the start time from the AppInsights clock
     * and reads the active scope for map as the parent. Unless attributes equals
     * EmptyScope.INSTANCE, it first ends the active scope for these same attributes at that start
     * time through endScopeAt, then inserts the new record with the parent id, start time and end
     * time. Labels 1 to 3 mark which call was in progress when it suspended.
     */
    fun startScope(attributes: Map<*, *>, map: Map<*, *>, `continuation`: Continuation2): Any? {
        // A set high bit in the label marks a continuation that is being resumed
        val cont = if (`continuation` is StartScopeContinuation && (`continuation`.label and Int.MIN_VALUE) != 0) {
            `continuation`.label -= Int.MIN_VALUE
            `continuation`
        } else {
            StartScopeContinuation(this, `continuation`)
        }
        var result = cont.result
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        // Only null is ever assigned to endTime here, so each scope is inserted without an end
        // time.
        var endTime: Long?
        var startTime: Long
        lateinit var scopeAttributes: Map<*, *>
        var parentId: Long? = null
        var resumedAfterEnd = false
        when (cont.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val logger = getAppInsights().logger
                val tag = logger.tag()
                val minimum = logger.config.minLevel()
                val level = LogLevel.Info
                // Logs only when the configured minimum level is at or below Info.
                if (minimum.compareTo(level) <= 0) {
                    logger.log(level, tag, "Starting scope " + attributes, null)
                }
                startTime = Clocks.nowMillis(getAppInsights().clock)
                val flow = getScopeLookup().activeScope(map)
                // Locals are saved into cont before the call because a resume re-enters at label 1
                // with only cont's fields to restore them from.
                cont.attributes = attributes
                cont.endTime = null
                cont.startTime = startTime
                cont.label = 1
                result = Flows.firstOrNull(flow, cont)
                if (result === suspended) {
                    return suspended
                }
                scopeAttributes = attributes
                endTime = null
            }
            1 -> {
                startTime = cont.startTime
                endTime = cont.endTime
                scopeAttributes = cont.attributes
                ResultChecks.throwOnFailure(result)
            }
            // Label 2 resumes after endScopeAt; parentId was already worked out, so the parent
            // lookup below is skipped.
            2 -> {
                startTime = cont.startTime
                parentId = cont.parentId
                endTime = cont.endTime
                scopeAttributes = cont.attributes
                ResultChecks.throwOnFailure(result)
                resumedAfterEnd = true
            }
            3 -> {
                ResultChecks.throwOnFailure(result)
                return UnitValue.INSTANCE
            }
            else -> {
                Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (!resumedAfterEnd) {
            // The flow's first value is the parent scope record; without one the new scope has no
            // parent.
            val parent = result as ScopeRecord?
            parentId = if (parent != null) parent.id else null
            // scopeAttributes, not map, is passed on, so the scope ended here is the one active
            // for the new scope's own attributes, closed at the new scope's start time.
            if (!Equality.areEqual(scopeAttributes, EmptyScope.INSTANCE)) {
                cont.attributes = scopeAttributes
                cont.endTime = endTime
                cont.parentId = parentId
                cont.startTime = startTime
                cont.label = 2
                if (endScopeAt(scopeAttributes, startTime, cont) === suspended) {
                    return suspended
                }
            }
        }
        val lookup = getScopeLookup()
        // Fields no longer needed are cleared before the insert; on resume label 3 just returns
        // Unit.
        cont.attributes = null
        cont.endTime = null
        cont.parentId = null
        cont.startTime = startTime
        cont.label = 3
        val inserted = lookup.queries.insertScope(scopeAttributes, parentId, startTime, endTime, cont)
        if (inserted === suspended) {
            return suspended
        }
        return UnitValue.INSTANCE
    }

    /**
     * Closes the active scope for map, then its child scopes. map equal to EmptyScope.INSTANCE is
     * refused with a warning, a null time falls back to the clock, and with no active scope it
     * returns at once. Otherwise it sets the scope's end time, loads its children as a list and
     * ends each through endScopes, which passes a null time, so children get the clock time of
     * their own call rather than time. Labels 1 to 4 mark firstOrNull, setEndTime, the children
     * query or a child's ending.
     */
    fun endScopeAt(map: Map<*, *>, time: Long?, `continuation`: Continuation2): Any? {
        // A set high bit in the label marks a continuation that is being resumed
        val cont = if (`continuation` is EndScopeContinuation && (`continuation`.label and Int.MIN_VALUE) != 0) {
            `continuation`.label -= Int.MIN_VALUE
            `continuation`
        } else {
            EndScopeContinuation(this, `continuation`)
        }
        var result = cont.result
        var loopMarker = 0
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        var inlineMarker = 0
        var endTime: Long
        lateinit var scope: ScopeRecord
        lateinit var iterator: Iterator<*>
        // stage tells the straight-line code below which step to run next, so a resume at any
        // label falls through the remaining steps in order.
        var stage: Int
        when (cont.label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                if (Equality.areEqual(map, EmptyScope.INSTANCE)) {
                    val logger = getAppInsights().logger
                    val tag = logger.tag()
                    val minimum = logger.config.minLevel()
                    val level = LogLevel.Warn
                    if (minimum.compareTo(level) <= 0) {
                        logger.log(level, tag, "Ending forever scope is not allowed, skip.", null)
                    }
                    return UnitValue.INSTANCE
                }
                endTime = time ?: Clocks.nowMillis(getAppInsights().clock)
                val flow = getScopeLookup().activeScope(map)
                cont.endTime = endTime
                cont.label = 1
                result = Flows.firstOrNull(flow, cont)
                if (result === suspended) {
                    return suspended
                }
                stage = 1
            }
            1 -> {
                endTime = cont.endTime
                ResultChecks.throwOnFailure(result)
                stage = 1
            }
            2 -> {
                inlineMarker = cont.inlineMarker
                endTime = cont.endTime
                scope = cont.scope
                ResultChecks.throwOnFailure(result)
                stage = 2
            }
            3 -> {
                inlineMarker = cont.inlineMarker
                endTime = cont.endTime
                ResultChecks.throwOnFailure(result)
                stage = 3
            }
            4 -> {
                loopMarker = cont.loopMarker
                inlineMarker = cont.inlineMarker
                endTime = cont.endTime
                iterator = cont.iterator
                ResultChecks.throwOnFailure(result)
                stage = 4
            }
            else -> {
                Failures.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (stage == 1) {
            // A null result means nothing is open for map, so there is nothing to end.
            val found = result as ScopeRecord?
            if (found == null) {
                return UnitValue.INSTANCE
            }
            scope = found
            val logger = getAppInsights().logger
            val tag = logger.tag()
            val minimum = logger.config.minLevel()
            val level = LogLevel.Info
            if (minimum.compareTo(level) <= 0) {
                logger.log(level, tag, "Ending scope " + found.attributes, null)
            }
            val lookup = getScopeLookup()
            val scopeId = found.id
            cont.scope = found
            cont.endTime = endTime
            cont.inlineMarker = 0
            cont.label = 2
            if (lookup.queries.setEndTime(endTime, scopeId, cont) === suspended) {
                return suspended
            }
            inlineMarker = 0
            stage = 2
        }
        if (stage == 2) {
            val lookup = getScopeLookup()
            val scopeId = scope.id
            // scope is cleared in cont before the children query because its id has already been
            // read.
            cont.scope = null
            cont.endTime = endTime
            cont.inlineMarker = inlineMarker
            cont.label = 3
            val queries = lookup.queries
            val rowFactory = ScopeRowFactory()
            result = QueryResults.awaitAsList(queries.ChildrenQuery(scopeId, ScopeRowMapper(rowFactory, queries)), cont)
            if (result === suspended) {
                return suspended
            }
            stage = 3
        }
        if (stage == 3) {
            // The iterator is built only here; after a resume at label 4 it comes back from cont,
            // so the loop goes on with the next child.
            iterator = (result as Iterable<*>).iterator()
        }
        // End every child scope of the ended scope
        while (true) {
            if (!iterator.hasNext()) {
                return UnitValue.INSTANCE
            }
            val childAttributes = (iterator.next() as ScopeRecord).attributes
            cont.scope = null
            // Saving the iterator lets the loop continue after a suspended child ending; each
            // child's own children are ended by its recursive endScopeAt call.
            cont.iterator = iterator
            cont.endTime = endTime
            cont.inlineMarker = inlineMarker
            cont.loopMarker = loopMarker
            cont.label = 4
            if (endScopes(childAttributes, cont) === suspended) {
                return suspended
            }
        }
    }

    /**
     * Scales the alpha channel of a packed Compose color by alpha; NaN or any value of 1 or more
     * returns color unchanged. Example: alpha 0.5 on a color with alpha 0.8 gives alpha 0.4 with
     * the other channels kept.
     */
    @JvmStatic
    fun applyAlpha(alpha: Float, color: Long): Long {
        if (alpha.isNaN() || alpha >= 1.0f) return color
        return Color(color.toULong()).let { it.copy(alpha = it.alpha * alpha) }.value.toLong()
    }

    /**
     * Fails through Checks.throwIllegalArgument, with a message naming the argument, whenever
     * StringChecks.isEmpty reports value empty.
     */
    @JvmStatic
    fun checkNotEmpty(value: String?, name: String) {
        if (!StringChecks.isEmpty(value)) return
        Checks.throwIllegalArgument(name + " may not be empty")
    }

    /**
     * Same check for an AbstractList; the parameter type does not accept null.
     */
    @JvmStatic
    fun checkListNotEmpty(list: AbstractList<*>, name: String) {
        if (!list.isEmpty()) return
        Checks.throwIllegalArgument(name + " may not be empty")
    }

    /**
     * Zero passes; only values below 0 fail.
     */
    @JvmStatic
    fun checkNotNegative(value: Int, name: String) {
        if (value < 0) {
            Checks.throwIllegalArgument(name + " may not be negative")
        }
    }

    /**
     * A length of 0 passes; only negative lengths fail.
     */
    @JvmStatic
    fun checkContentLength(length: Long) {
        if (length < 0) {
            Checks.throwIllegalArgument("Content length may not be negative")
        }
    }

    @JvmStatic
    fun checkNotNull(`value`: Any?, name: String) {
        if (`value` != null) return
        Checks.throwIllegalArgument(name + " may not be null")
    }

    /**
     * Unlike collectFocusables, this gathers the attached focus nodes at the first focus level
     * under node, ignoring canFocus and layout deactivation, and does not recurse. It then takes
     * the best candidate in direction from focusedRect: one that can focus goes to the listener
     * and its answer is returned; otherwise the search continues inside it through
     * searchInFocusOwner, and on failure it is removed and the next best tried.
     */
    @JvmStatic
    fun searchDescendants(direction: Int, focusSearchListener: FocusSearchListener, node: FocusNode, focusedRect: EmptyResult): Boolean {
        val candidates = NodeStack(arrayOfNulls<FocusNode>(16))
        if (!node.node.isAttached) {
            NodeChecks.throwIllegalState("visitChildren called on an unattached node")
        }
        // Depth-first walk over the child nodes, collecting the attached focus nodes
        val branches = NodeStack(arrayOfNulls<ModifierChain.Link>(16))
        val root = node.node
        val child = root.child
        if (child == null) {
            NodeChains.addChildren(branches, root)
        } else {
            branches.add(child)
        }
        while (true) {
            val size = branches.size
            if (size == 0) {
                break
            }
            var current: ModifierChain.Link? = branches.removeAt(size - 1)
            if ((current.aggregateChildKindSet and 0x400) == 0) {
                NodeChains.addChildren(branches, current)
                continue
            }
            while (current != null) {
                if ((current.kindSet and 0x400) != 0) {
                    var delegates: NodeStack<ModifierChain.Link>? = null
                    while (current != null) {
                        // Being attached is the only filter here; focusability is checked after
                        // ranking.
                        if (current is FocusNode) {
                            if (current.isAttached) {
                                candidates.add(current)
                            }
                        } else if ((current.kindSet and 0x400) != 0 && current is DelegatingLink) {
                            var delegate = current.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    if (++count == 1) {
                                        current = delegate
                                    } else {
                                        if (delegates == null) {
                                            delegates = NodeStack(arrayOfNulls<ModifierChain.Link>(16))
                                        }
                                        if (current != null) {
                                            delegates.add(current)
                                            current = null
                                        }
                                        delegates.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        current = NodeChains.pop(delegates)
                    }
                    break
                }
                current = current.child
            }
        }
        // Each failed candidate is removed, so this runs at most once per candidate, and it stops
        // early when none passes isCandidate.
        while (candidates.size != 0) {
            val next = findNextFocusable(candidates, focusedRect, direction) ?: break
            if (next.fetchFocusProperties().canFocus) return focusSearchListener.call(next) as Boolean
            if (searchInFocusOwner(direction, focusSearchListener, next, focusedRect)) {
                return true
            }
            candidates.remove(next)
        }
        return false
    }

    /**
     * Dispatches on node's focus state ordinal. Ordinals 0 and 2 search from node through
     * focusSearchFrom. Ordinal 1 follows the active child: for a child in 0 or 2 it searches in
     * node from rect or the child's focus rect; for a child in 1 it first recurses into the child.
     * Ordinal 3 hands node to the listener when it can focus and otherwise searches below it. A
     * child in ordinal 3 is an error.
     */
    @JvmStatic
    fun searchByFocusState(direction: Int, focusSearchListener: FocusSearchListener, node: FocusNode, focusedRect: EmptyResult?): Boolean? {
        var rect = focusedRect
        when (node.focusState().ordinal) {
            0, 2 -> return focusSearchFrom(node, direction, focusSearchListener)
            1 -> {
                val child = FocusTraversal.activeChild(node)
                if (child == null) {
                    Failures.throwIllegalState("ActiveParent must have a focusedChild")
                    return null
                }
                when (child.focusState().ordinal) {
                    0, 2 -> return searchInFocusOwner(direction, focusSearchListener, node, rect ?: FocusTraversal.focusRect(child))
                    1 -> {
                        val found = searchByFocusState(direction, focusSearchListener, child, rect)
                        // A true or null result from the deeper level is passed straight up; only
                        // false lets this level search, from rect or from the deepest active
                        // node's rect.
                        if (!Equality.areEqual(found, false)) return found
                        if (rect == null) {
                            if (child.focusState() != FocusStatus.ActiveParent) {
                                Failures.throwIllegalState("Searching for active node in inactive hierarchy")
                                return null
                            }
                            val focused = FocusTraversal.findActiveFocusNode(child)
                            if (focused == null) {
                                Failures.throwIllegalState("ActiveParent must have a focusedChild")
                                return null
                            }
                            rect = FocusTraversal.focusRect(focused)
                        }
                        return searchInFocusOwner(direction, focusSearchListener, node, rect)
                    }
                    3 -> {
                        Failures.throwIllegalState("ActiveParent must have a focusedChild")
                        return null
                    }
                    else -> {
                        WhenChecks.noBranchMatched()
                        return null
                    }
                }
            }
            3 -> {
                if (node.fetchFocusProperties().canFocus) return focusSearchListener.call(node) as Boolean
                // Without a focused rect there is no origin to rank against, so the corner-based
                // start of focusSearchFrom is used.
                if (rect == null) return focusSearchFrom(node, direction, focusSearchListener)
                return searchDescendants(direction, focusSearchListener, node, rect)
            }
            else -> {
                WhenChecks.noBranchMatched()
                return null
            }
        }
    }
}
