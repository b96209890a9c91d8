/*
 * Turns mouse wheel events into animated scrolling followed by a nested fling. onMouseWheel scales
 * each event's summed delta, packs it and queues it in the channel. performFling drains the
 * pending deltas, feeds them to per-axis velocity trackers and runs the scroll animation while the
 * scrolling flag is set. It then launches a nested fling in the nested scroll dispatcher's scope,
 * and settleDelta lets the animation pick up the next queued delta within a timeout. Offsets
 * travel as Longs, with the x float's bits in the upper 32 bits and the y float's bits in the
 * lower 32.
 */
package unnamed

import android.os.Build
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class ScrollNestedFlingController(
    val converter: ScrollUnitConverter,
    val viewConfig: ViewHolderConfig,
    val nestedScrollNode: NestedScrollNode,
    var density: DensityConverter
) {
    /**
     * One queued wheel delta; value is a packed x/y offset.
     */
    data class MouseWheelScrollDelta(
        val value: Long,
        val timeMillis: Long,
        val shouldApplyImmediately: Boolean
    ) {
        /**
         * Merging keeps the later timestamp and this delta's shouldApplyImmediately flag, dropping
         * the other delta's flag.
         */
        fun plus(other: MouseWheelScrollDelta) = MouseWheelScrollDelta(
            plus(this.value, other.value),
            maxOf(this.timeMillis, other.timeMillis),
            shouldApplyImmediately
        )

        override fun toString(): String =
            "MouseWheelScrollDelta(value=" + offsetToString(value) + ", timeMillis=" + timeMillis +
                ", shouldApplyImmediately=" + shouldApplyImmediately + ")"
    }

    // pending mouse wheel deltas
    val deltaChannel = Channel<MouseWheelScrollDelta>(capacity = Int.MAX_VALUE)
    /**
     * Holds a horizontal and a vertical tracker, which applyDelta feeds and performFling reads for
     * the fling velocity.
     */
    val offsetAnimators = VelocityTracker()
    /**
     * True only while runScrollAnimation is running; onMouseWheel returns this flag when it does
     * not queue an event.
     */
    var scrolling = false
    var scrollBehavior: ScrollScope? = null

    suspend fun settleDelta(
        lostDelta: Ref.ObjectRef<MouseWheelScrollDelta>,
        lastProcessedDelta: Ref.FloatRef,
        converter: ScrollUnitConverter,
        animationState: Ref.ObjectRef<FloatAnimationState>,
        timeoutMillis: Long
    ): Boolean {
        // A negative timeout returns false at once, without waiting.
        if (timeoutMillis < 0) return false

        return when (val settledDelta = withTimeoutOrNull(timeoutMillis) {
            deltaChannel.receive()
        }) {
            null -> false
            else -> {
                // The received delta replaces the current one but keeps its shouldApplyImmediately
                // flag.
                lostDelta.element = MouseWheelScrollDelta(
                    value = settledDelta.value,
                    timeMillis = settledDelta.timeMillis,
                    shouldApplyImmediately = lostDelta.element.shouldApplyImmediately
                )
                lastProcessedDelta.element = converter.toScalar(offset = converter.toOffset(settledDelta.value))
                animationState.element = newAnimationState(0.0f)
                applyDelta(settledDelta)

                // True means a non-zero amount remains to animate along the scroll axis.
                !isZero(lastProcessedDelta.element)
            }
        }
    }

    fun applyDelta(delta: MouseWheelScrollDelta) {
        val time = delta.timeMillis
        val value = delta.value
        // The upper 32 bits decode to x and the lower 32 bits to y, and each goes to its own
        // tracker with the delta's time.
        offsetAnimators.horizontal.addDataPoint(
            x = Float.fromBits((value shr 32).toInt()),
            timeMillis = time
        )
        offsetAnimators.vertical.addDataPoint(
            x = Float.fromBits((value and 0xffffffffL).toInt()),
            timeMillis = time
        )
    }

    suspend fun performFling(converter: ScrollUnitConverter, initialDelta: MouseWheelScrollDelta, velocity: Float, maxSpeed: Float) {
        val currentDelta = Ref.ObjectRef<MouseWheelScrollDelta>().apply { element = initialDelta }

        applyDelta(initialDelta)
        // Deltas queued while the wheel kept turning are merged into the first one, so the
        // animation starts with their sum.
        combineDeltas(deltaChannel)?.let { combinedDelta ->
            applyDelta(combinedDelta)
            currentDelta.element = currentDelta.element.plus(combinedDelta)
        }
        val lastProcessedDelta = Ref.FloatRef().apply {
            element = converter.fromOffset(converter.toOffset(currentDelta.element.value))
        }
        // Nothing to scroll along this axis, so there is neither an animation nor a fling.
        if (isZero(lastProcessedDelta.element)) return

        val animationState = Ref.ObjectRef<FloatAnimationState>().apply { element = newAnimationState(0.0f) }
        runScrollAnimation(converter, ScrollAnimationAction(
            lastProcessedDelta, animationState, currentDelta, velocity, this, maxSpeed, converter
        ))
        // Passing Float.MAX_VALUE leaves the tracked velocity uncapped.
        var nestedFlingVelocity = packFloats(
            offsetAnimators.horizontal.calculateVelocity(Float.MAX_VALUE),
            offsetAnimators.vertical.calculateVelocity(Float.MAX_VALUE)
        )
        if (nestedFlingVelocity == 0L) {
            // no tracked velocity: derive one from the remaining delta, capped at maxSpeed
            val speed = min(abs(lastProcessedDelta.element) / 100.0f, maxSpeed)
            // Example: a remaining delta of -250 with maxSpeed 2 gives speed min(2.5, 2) = 2, so
            // the velocity is the converted sign of -1 times 2000.
            val flingVelocity = converter.toVelocityUnits(sign(lastProcessedDelta.element)) * speed * 1000.0f
            // The velocity is placed on the scroll axis only, and the other axis stays 0.
            nestedFlingVelocity = when {
                flingVelocity == 0.0f -> 0L
                converter.orientation == ScrollOrientation.Horizontal -> packFloats(flingVelocity, 0.0f)
                else -> packFloats(0.0f, flingVelocity)
            }
        }

        val node = nestedScrollNode.node as NestedScrollModifierNode
        // The fling runs in the dispatcher's scope rather than in this suspend call, and it fails
        // with IllegalStateException when that scope is missing.
        val scope = node.dispatcher.dispatcherHolder.scope()
            ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        scope.launch(block = NestedFlingAction(node, nestedFlingVelocity))
    }

    suspend fun runScrollAnimation(converter: ScrollUnitConverter, action: ScrollAnimationAction) {
        scrolling = true
        // The finally block clears the flag even when the animation is cancelled or throws.
        try {
            coroutineScope(MouseWheelUserScrollCoroutine(converter, action))
        } finally {
            scrolling = false
        }
    }

    /**
     * Passes the scalar through the converter's velocity units, scrolls by it, and returns the
     * consumed amount as a scalar.
     */
    fun convertDelta(scope: ScrollScopeReceiver, delta: Float): Float =
        converter.fromOffset(converter.toOffset(scope.scrollBy(converter.fromVelocityUnits(converter.toVelocityUnits(delta)))))

    fun onMouseWheel(event: MouseWheelEvent, size: Long): Boolean {
        val density = this.density
        val units = viewConfig.viewConfig
        val sdkInt = Build.VERSION.SDK_INT
        // Above API 26 the platform's scaled scroll factors are used, otherwise 64dp in pixels;
        // the negation inverts the wheel direction into a scroll delta.
        val y = -(if (sdkInt > 26) units.scaledVerticalScrollFactor else density.dpToPx(64.0f))
        val x = -(if (sdkInt > 26) units.scaledHorizontalScrollFactor else density.dpToPx(64.0f))
        val changes = event.changes
        var packedValue = 0L

        for (i in changes) {
            packedValue = plus(packedValue, i.scrollDelta)
        }

        val scaledX = Float.fromBits((packedValue shr 32).toInt()) * x
        val scaledY = Float.fromBits((packedValue and 0xffffffffL).toInt()) * y
        // packs the scaled x and y into one offset value
        val mousePositionAsDelta = (scaledX.toRawBits().toLong() shl 32) or (scaledY.toRawBits().toLong() and 0xffffffffL)
        // A delta of zero along the scroll axis is never queued; positive deltas need
        // isFlingEnabled and negative ones need isStopEnabled.
        val shouldCancelEvent = converter.toScalar(converter.toOffset(mousePositionAsDelta)).let {
            when (it) {
                0.0f -> false
                else -> if (it > 0.0f) {
                    converter.behavior.isFlingEnabled
                } else {
                    converter.behavior.isStopEnabled
                }}
        }

        if (shouldCancelEvent) {
            val updatedMouseEventTimestamp = MouseWheelScrollDelta(
                mousePositionAsDelta, event.changes.last().timestamp, false
            )
            // A capacity of Int.MAX_VALUE is Channel.UNLIMITED, so trySend fails only when the
            // channel is closed.
            return !deltaChannel.trySend(updatedMouseEventTimestamp).isFailure
        }
        // Events that are not queued still count as consumed while an animation runs.
        return scrolling
    }

    companion object {
        // merges every delta that is already waiting in the channel
        @JvmStatic
        fun combineDeltas(channel: Channel<MouseWheelScrollDelta>): MouseWheelScrollDelta? = sequence {
            while (true) {
                yield(channel.tryReceive().getOrNull() ?: break)
            }
        }.reduceOrNull { acc, element -> acc.plus(element) }
    }
}
