/*
 * Keeps the lookahead placement state of one NodeCoordinator: a packed IntOffset position, the
 * latest measure result, and a copy of that result's alignment-line counts. updateMeasureResult
 * stores each new result and its packed size, refreshing the copied counts only when they changed.
 * h0 and W0 record a position through setPosition and may then reset the stored result via
 * applyPlacement. calculateOffsetTo adds up positions while it walks outward through the wrapping
 * coordinators' delegates. z0 throws until a result has been stored; u0 reports whether one
 * exists.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class LookaheadDelegate extends androidx.compose.ui.node.g implements LayoutMeasureScope {
    public final NodeCoordinator coordinator;
    public LinkedHashMap alignmentLinesMap;
    public SessionCallbacks measureResult;
    public final KeyedIntMap<AlignmentLineKey> dirtyTracker;
    public final NodeLayoutCoordinates scopeDelegate;
    /**
     * An IntOffset packed into a long; it starts at 0 and changes only through setPosition.
     */
    public long position;

    public LookaheadDelegate(NodeCoordinator nodeCoordinator) {
        this.coordinator = nodeCoordinator;
        this.position = 0L;
        this.scopeDelegate = new NodeLayoutCoordinates(this);
        this.dirtyTracker = KeyedIntMaps.create();
    }

    /**
     * Packs limit into the high 32 bits and count, masked, into the low 32 bits, so a negative
     * count cannot spill into the high half. Example: limit 3 and count 5 give 0x0000000300000005.
     * A null result packs to 0.
     */
    public static final void updateMeasureResult(LookaheadDelegate lookaheadDelegate, SessionCallbacks sessionCallbacks) {
        if (sessionCallbacks != null) {
            int limit = sessionCallbacks.getLimit();
            lookaheadDelegate.j0(sessionCallbacks.getCount() & 0xffffffffL | (long) limit << 32);
        } else {
            lookaheadDelegate.j0(0L);
        }
        if (!Intrinsics.areEqual(lookaheadDelegate.measureResult, sessionCallbacks) && sessionCallbacks != null) {
            Map linkedHashMap = lookaheadDelegate.alignmentLinesMap;
            // The copy is refreshed only for a new, non-null result whose counts differ from the
            // stored map, and only when at least one side is non-empty. The map is created lazily
            // and then cleared and refilled, never replaced.
            if ((linkedHashMap != null && !linkedHashMap.isEmpty() || !sessionCallbacks.getCounts().isEmpty()) && !Intrinsics.areEqual(sessionCallbacks.getCounts(), lookaheadDelegate.alignmentLinesMap)) {
                NodeCoordinator nodeCoordinator = lookaheadDelegate.coordinator;
                androidx.compose.ui.node.h passDelegate = nodeCoordinator.r.J.q;
                passDelegate.getClass();
                passDelegate.v.g();
                LinkedHashMap linkedHashMap2 = lookaheadDelegate.alignmentLinesMap;
                if (linkedHashMap2 == null) {
                    linkedHashMap2 = new LinkedHashMap();
                    lookaheadDelegate.alignmentLinesMap = linkedHashMap2;
                }
                linkedHashMap2.clear();
                linkedHashMap2.putAll(sessionCallbacks.getCounts());
            }
        }
        // Stored in every case, including null; afterwards u0 reports false and z0 throws.
        lookaheadDelegate.measureResult = sessionCallbacks;
    }

    @Override
    public final androidx.compose.ui.node.g B0() {
        NodeCoordinator nodeCoordinator = this.coordinator;
        NodeCoordinator nodeCoordinator2 = nodeCoordinator.v;
        if (nodeCoordinator2 != null) {
            return nodeCoordinator2.v1();
        }
        return null;
    }

    @Override
    public final long C0() {
        return this.position;
    }

    @Override
    public final float J0() {
        return this.coordinator.J0();
    }

    @Override
    public final boolean K0() {
        return true;
    }

    @Override
    public final void W0() {
        h0(this.position, 0.0f, null);
    }

    /**
     * Packs two ints into one long: a_4 in the high half and b, masked to 32 bits, in the low
     * half.
     */
    public final long packedSize() {
        return (long) a_4 << 32 | b & 0xffffffffL;
    }

    public void applyPlacement() {
        z0().reset();
    }

    @Override
    public final PlacementCoordinates f0() {
        return this.scopeDelegate;
    }

    @Override
    public final float getDensity() {
        return this.coordinator.getDensity();
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.coordinator.r.C;
    }

    @Override
    public final void h0(long j, float f, Function1<? super PlayerControlListener, Unit> function1) {
        // The position is updated before the early return, so it changes even when applyPlacement
        // is skipped; the float and callback arguments are ignored.
        setPosition(j);
        if (this.m) {
            return;
        }
        applyPlacement();
    }

    @Override
    public final Object i() {
        return this.coordinator.i();
    }

    public final void setPosition(long j) {
        // Notification runs only when the offset actually changes.
        if (!IntOffset.areEqual(this.position, j)) {
            this.position = j;
            NodeCoordinator nodeCoordinator = this.coordinator;
            androidx.compose.ui.node.h passDelegate = nodeCoordinator.r.J.q;
            if (passDelegate != null) {
                passDelegate.r0();
            }
            androidx.compose.ui.node.g.R0(nodeCoordinator);
        }
        if (!this.n) {
            r0(z0());
        }
    }

    /**
     * Walks from this delegate outward through each coordinator's v link, adding every position
     * until it reaches the target. When z is true, a delegate whose l field is set adds nothing.
     * Example: this at (3,4) and its parent at (10,0), with the grandparent as target, gives
     * (13,4). If the target is not on the chain, the walk ends with a NullPointerException.
     */
    public final long calculateOffsetTo(LookaheadDelegate lookaheadDelegate, boolean z) {
        LookaheadDelegate lookaheadDelegate2 = this;
        long j = 0;
        while (!lookaheadDelegate2.equals(lookaheadDelegate)) {
            if (!lookaheadDelegate2.l || !z) {
                j = IntOffset.plus(j, lookaheadDelegate2.position);
            }
            NodeCoordinator wrappedBy = lookaheadDelegate2.coordinator.v;
            wrappedBy.getClass();
            lookaheadDelegate2 = wrappedBy.v1();
            lookaheadDelegate2.getClass();
        }
        return j;
    }

    @Override
    public final androidx.compose.ui.node.g s0() {
        NodeCoordinator nodeCoordinator = this.coordinator.u;
        if (nodeCoordinator != null) {
            return nodeCoordinator.v1();
        }
        return null;
    }

    @Override
    public final boolean u0() {
        return this.measureResult != null;
    }

    @Override
    public final androidx.compose.ui.node.e y0() {
        return this.coordinator.r;
    }

    @Override
    public final SessionCallbacks z0() {
        SessionCallbacks sessionCallbacks = this.measureResult;
        // Throws until updateMeasureResult has stored a non-null result.
        if (sessionCallbacks == null) {
            throw ExceptionFactory.illegalState("LookaheadDelegate has not been measured yet when measureResult is requested.");
        }
        return sessionCallbacks;
    }
}
